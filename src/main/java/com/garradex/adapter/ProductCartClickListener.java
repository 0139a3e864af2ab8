/*
 * Passes the product id of a ProductListAdapter row's cart icon to the ProductListener's
 * addProductToCart.
 */
package com.garradex.adapter;

import android.view.View;

class ProductCartClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    private final int productId;

    ProductCartClickListener(ProductListAdapter adapter, int productId) {
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.addProductToCart(productId);
    }
}
