package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

/**
 * Ends the loading state, then an empty body shows the empty view and any other goes to
 * handlePage.
 */
class WebCallback extends ResponseCallback<String> {
	final WebPresenter presenter;

	WebCallback(WebPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Exception e) {
		presenter.view.showMessage(e.getMessage());
	}

	@Override
	public void onSuccess(String m) {
		presenter.view.showLoading();
		if (m.equals("")) {
			presenter.view.showEmpty();
		} else {
			presenter.handlePage(m);
		}
	}
}
