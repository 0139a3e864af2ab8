/*
 * Sends a tap on a ProductAdapter row's plus view, with the row's product_id, to the adapter
 * listener's onQuantityIncrease.
 */
package com.garradex.adapter;

import android.view.View;

/**
 * + on a ProductAdapter row.
 */
class ProductPlusClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    private final String productId;

    ProductPlusClickListener(ProductAdapter adapter, String productId) {
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onQuantityIncrease(productId);
    }
}
