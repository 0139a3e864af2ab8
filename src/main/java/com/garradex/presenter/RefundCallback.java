/*
 * Receives the refund submission reply, logs it and hands it to
 * RefundPresenter.handleRefundResult; on failure it shows the exception message.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ResponseCallback;

class RefundCallback extends ResponseCallback<String> {
	final RefundPresenter presenter;

	RefundCallback(RefundPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Exception exception) {
		presenter.view.showSubmitError(exception.getMessage().toString());
	}

	@Override
	public void onSuccess(String result) {
		Log.w("TAG", "C_Refund>>>>>" + result);
		presenter.handleRefundResult(result);
	}
}
