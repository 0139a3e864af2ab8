/*
 * Handles a tap on a grid cell. It starts UProductDetailsActivity from the tapped view's context,
 * with the product id as the "ProductId" string extra. It then calls the callback with that id and
 * the product name.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.UProductDetailsActivity;
import com.garradex.bean.UProduct;

class ProductGridClickListener implements View.OnClickListener {
	final ProductGridAdapter.ResultCallBack callBack;
	final UProduct.Product product;

	ProductGridClickListener(ProductGridAdapter.ResultCallBack callBack, UProduct.Product product) {
		this.callBack = callBack;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// Opens the product's details, as the cart rows do.
		Intent intent = new Intent(v.getContext(), UProductDetailsActivity.class);
		intent.putExtra("ProductId", product.getId() + "");
		v.getContext().startActivity(intent);
		callBack.onItemClicked(product.getId() + "", product.getName());
	}
}
