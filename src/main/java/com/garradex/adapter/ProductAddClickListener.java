/*
 * Reports a tap on a product row's cart button to the adapter's listener with the whole product;
 * the listener is read at click time without a null check, so it must be set.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProduct;

class ProductAddClickListener implements View.OnClickListener {
    final UProductListAdapter adapter;
    private final UProduct.Product product;

    ProductAddClickListener(UProductListAdapter adapter,
                            UProduct.Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    public void onClick(View v) {
        adapter.listener.onProductAddToCart(product);
    }
}
