/*
 * Routes the product-list response to UProductListPresenter: an empty body shows the empty state
 * and any other body is parsed.
 */
package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

class ProductListCallback extends ResponseCallback<String> {
	final UProductListPresenter presenter;

	ProductListCallback(UProductListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Exception exception) {
		presenter.view.showMessage(exception.getMessage());
	}

	@Override
	public void onSuccess(String result) {
		// showLoading is called before either branch, on every successful reply.
		presenter.view.showLoading();
		if (result.equals("")) {
			presenter.view.showEmpty();
		} else {
			presenter.parseProductList(result);
		}
	}
}
