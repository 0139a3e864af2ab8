/*
 * Sends a tap on a ProductAdapter row's minus view, with the row's product_id, to the adapter
 * listener's onQuantityDecrease.
 */
package com.garradex.adapter;

import android.view.View;

/**
 * − on a ProductAdapter row.
 */
class ProductMinusClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    private final String productId;

    ProductMinusClickListener(ProductAdapter adapter, String productId) {
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onQuantityDecrease(productId);
    }
}
