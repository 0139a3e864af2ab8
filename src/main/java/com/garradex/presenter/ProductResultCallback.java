/*
 * Sends the filtered-product reply to ProductScreenPresenter.parseProducts, shows the empty-tags
 * state for an empty body, and shows the exception message on failure.
 */
package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

class ProductResultCallback extends ResponseCallback<String> {
	final ProductScreenPresenter presenter;
	
	ProductResultCallback(ProductScreenPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onFailure(Exception exception) {
		presenter.view.showError(exception.getMessage());
	}
	
	@Override
	public void onSuccess(String result) {
		if (result.equals("")) {
			presenter.view.showEmptyTags();
		} else {
			presenter.parseProducts(result);
		}
	}
}
