/*
 * Routes the pay type list reply: an empty body shows the empty view, any other body goes to
 * PayTypePresenter.handlePayTypeList, and a failure shows the exception message.
 */
package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

class PayTypeCallback extends ResponseCallback<String>{
	final PayTypePresenter presenter;

	PayTypeCallback( PayTypePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Exception e) {
		presenter.view.showMessage(e.getMessage());
	}

	@Override
	public void onSuccess(String m) {
		presenter.view.hideLoading();
		if (m.equals("")) {
			presenter.view.showEmpty();
		} else {
			presenter.handlePayTypeList(m);
		}
	}

}
