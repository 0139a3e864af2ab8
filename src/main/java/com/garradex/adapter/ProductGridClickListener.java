package com.garradex.adapter;

import android.view.View;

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
		callBack.onItemClicked(product.getId() + "", product.getName());
	}
}
