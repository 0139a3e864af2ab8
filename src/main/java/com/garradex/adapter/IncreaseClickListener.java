/*
 * Handles the plus button on a cart row. It takes the sku path's quantity from the cart, shows
 * that quantity plus one in the row's count text, and reports the increase to the adapter's
 * listener with the row's product, standard and path.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

class IncreaseClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    private final UProductAttributeList.SkuPath path;
    private final TextView countView;
    private final UProduct.Product product;
    private final UProductStandard standard;

    IncreaseClickListener(ShoppingCartAdapter adapter, UProductAttributeList.SkuPath path, TextView countView, UProduct.Product product, UProductStandard standard) {
        this.adapter = adapter;
        this.path = path;
        this.countView = countView;
        this.product = product;
        this.standard = standard;
    }

    @Override
    public void onClick(View view) {
        // Reading the cart first, rather than the shared count field, keeps another row's last
        // value from leaking in; a cart quantity of 2 shows as 3. The cart itself is not changed
        // here.
        adapter.count = adapter.cart.getSelectedSkuQuantity(path);
        adapter.count += 1;
        countView.setText(adapter.count + "");
        adapter.listener.onIncrease(product, standard, path);
    }
}
