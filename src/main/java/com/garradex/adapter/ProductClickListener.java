/*
 * Reports a tap on a product row to the adapter's listener with only the product id; there is no
 * null check, so the adapter must be built with a listener.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProduct;

class ProductClickListener implements View.OnClickListener {
    final UProductListAdapter adapter;
    private final
    UProduct.Product product;

    ProductClickListener(UProductListAdapter adapter,
                         UProduct.Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    public void onClick(View v) {
        adapter.listener.onProductIdSelected(product.getId());
    }
}
