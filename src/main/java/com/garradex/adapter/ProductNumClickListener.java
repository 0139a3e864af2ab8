package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.SaveCartDialog;

/**
 * A tap on the quantity of a ProductAdapter row asks for the number; the confirmed one is set.
 */
class ProductNumClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;

    ProductNumClickListener(ProductAdapter adapter, CuttingListDetailBean.Content.Detail.Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        SaveCartDialog dialog = new SaveCartDialog(adapter.context, product.pnum + "");
        dialog.show(new ProductNumPickedListener(adapter, product.product_id));
    }
}
