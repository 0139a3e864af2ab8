/*
 * Opens BProductDetailActivity for the product bound to a row, passing that product's id as the
 * "productId" string extra. The product object is captured when the row is bound, and the activity
 * is started from the adapter's context.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.BProductDetailActivity;
import com.garradex.bean.BProductBean.Product;

class ProductItemClickListener implements View.OnClickListener {
	final BProductListAdapter adapter;
	private final Product product;
	
	ProductItemClickListener(BProductListAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}
	@Override
    public void onClick(View v) {
		String id = product.getId();
		Intent intent = new Intent(adapter.context, BProductDetailActivity.class);
		intent.putExtra("productId", id);
		adapter.context.startActivity(intent);
    }
}
