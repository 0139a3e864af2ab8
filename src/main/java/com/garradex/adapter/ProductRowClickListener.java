/*
 * Passes the id of a tapped ProductListAdapter row to the ProductListener's openProductDetails.
 */
package com.garradex.adapter;

import android.view.View;

class ProductRowClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    private final int productId;

    ProductRowClickListener(ProductListAdapter adapter, int productId) {
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.openProductDetails(productId);
    }
}
