/*
 * Receives the result of the quantity dialog opened by CountEditClickListener. A confirmed amount
 * goes to the cart adapter's listener together with the row's product, standard and sku path. An
 * error message is shown as a short toast. The callback reaches the adapter only through the click
 * listener that created it.
 */
package com.garradex.adapter;

import android.widget.Toast;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.SaveCartListener;

class ProductNumberCallback implements SaveCartListener {

    final CountEditClickListener clickListener;
    private final UProduct.Product product;
    private final UProductStandard standard;
    private final UProductAttributeList.SkuPath path;

    ProductNumberCallback(CountEditClickListener clickListener, UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath path) {
        this.clickListener = clickListener;
        this.product = product;
        this.standard = standard;
        this.path = path;
    }

    @Override
    public void onAmountConfirmed(int quantity) {
        clickListener.adapter.listener.onCountEntered(product, standard, path, quantity);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(clickListener.adapter.context, message, Toast.LENGTH_SHORT).show();
    }
}
