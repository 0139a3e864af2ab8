package com.garradex.activity;

/**
 * Lists the products that match the chosen tags and prices.
 */
class ScreeningSubmitCallback implements ScreeningCallback {
	final UScreeningFragment fragment;

	ScreeningSubmitCallback(UScreeningFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void submit(String categoryId, String minPrice, String maxPrice) {
		fragment.presenter.loadProducts(fragment.context, minPrice, maxPrice);
	}
}
