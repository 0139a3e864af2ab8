/*
 * Forwards a tap on a cart row's sku selector to the adapter listener's onSkuClick, with that
 * row's product and sku path. getView hides the selector when the row has no sku path, but still
 * attaches this listener.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;

class SkuClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    private final UProduct.Product product;
    private final UProductAttributeList.SkuPath path;

    SkuClickListener(ShoppingCartAdapter adapter, UProduct.Product product, UProductAttributeList.SkuPath path) {
        this.adapter = adapter;
        this.product = product;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSkuClick(product, path);
    }
}
