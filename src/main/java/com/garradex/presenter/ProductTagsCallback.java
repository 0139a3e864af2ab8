/*
 * Passes the tag reply to ProductScreenPresenter.parseTags, shows the empty-tags state for an
 * empty body, and records when tags were last fetched.
 */
package com.garradex.presenter;

import com.garradex.app.PrefKeys;
import com.garradex.util.ResponseCallback;

class ProductTagsCallback extends ResponseCallback<String> {
	final ProductScreenPresenter presenter;

	ProductTagsCallback(ProductScreenPresenter presenter) {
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
			presenter.parseTags(result);

			// Stored as whole Unix seconds, so 5250 ms becomes "5"; it is set after parseTags
			// whatever that method showed.
			PrefKeys.tagsUpdateTime = String.valueOf((System.currentTimeMillis() / 1000));
		}
	}
}
