/*
 * Routes the C_Home reply: a failure shows a fixed network message, an empty body shows the empty
 * state, and any other body shows loading and goes to HomePresenter.parseHomeData.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.util.ResponseCallback;

class HomeCallback extends ResponseCallback<String> {
	final HomePresenter presenter;
	final Context context;

	HomeCallback(HomePresenter presenter, Context context) {
		this.presenter = presenter;
		this.context = context;
	}

	@Override
	public void onFailure(Exception exception) {
		presenter.view.showMessage("亲，网络开小车咯~_~");
	}

	@Override
	public void onSuccess(String result) {
		if (result.equals("")) {
			presenter.view.showEmpty();
		} else {
			presenter.view.showLoading();
			presenter.parseHomeData(context, result);
		}
	}
}
