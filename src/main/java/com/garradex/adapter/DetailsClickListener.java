/*
 * Opens the product details screen for the row's product when the left part of a cart row is
 * tapped.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.UProductDetailsActivity;
import com.garradex.bean.UProduct;

class DetailsClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    private final UProduct.Product product;

    DetailsClickListener(ShoppingCartAdapter adapter, UProduct.Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UProductDetailsActivity.class);
        // The id is sent as a string extra under the key ProductId, so an id of 42 is sent as
        // "42".
        intent.putExtra("ProductId", product.getId() + "");
        adapter.context.startActivity(intent);
    }
}
