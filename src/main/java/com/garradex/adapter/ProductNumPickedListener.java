/*
 * Receives the outcome of the quantity dialog for one ProductAdapter product. A confirmed number
 * goes to the listener's onQuantitySet with the product id. An error message is shown as a short
 * toast in the adapter's context.
 */
package com.garradex.adapter;

import android.widget.Toast;

import com.garradex.util.SaveCartListener;

/**
 * Hands the number confirmed for a ProductAdapter row to the adapter's listener.
 */
class ProductNumPickedListener implements SaveCartListener {
    final ProductAdapter adapter;
    private final String productId;

    ProductNumPickedListener(ProductAdapter adapter, String productId) {
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void onAmountConfirmed(int num) {
        adapter.listener.onQuantitySet(productId, num);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
    }
}
