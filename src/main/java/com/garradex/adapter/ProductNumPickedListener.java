package com.garradex.adapter;

import com.garradex.util.NumPickListener;

/**
 * Hands the number picked for a ProductAdapter row to the adapter's listener.
 */
class ProductNumPickedListener implements NumPickListener {
    final ProductAdapter adapter;
    private final String productId;

    ProductNumPickedListener(ProductAdapter adapter, String productId) {
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void onNumPicked(int num) {
        adapter.listener.onQuantitySet(productId, num);
    }
}
