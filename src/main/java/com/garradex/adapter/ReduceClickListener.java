/*
 * Handles the minus button on a cart row. It reads the sku path's quantity from the cart, shows
 * one less in the count text, and calls onReduce with the path.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProductAttributeList;

class ReduceClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    private final UProductAttributeList.SkuPath path;
    private final TextView countView;

    ReduceClickListener(ShoppingCartAdapter adapter, UProductAttributeList.SkuPath path, TextView countView) {
        this.adapter = adapter;
        this.path = path;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        adapter.count = adapter.cart.getSelectedSkuQuantity(path);
        // No lower bound is applied here, so a cart quantity of 0 shows as -1.
        adapter.count -= 1;
        countView.setText(adapter.count + "");
        adapter.listener.onReduce(path);
    }
}
