package com.garradex.activity;

import com.garradex.pay.PrepayListener;

/**
 * The server's answer to paying from the balance.
 */
class BalancePayListener implements PrepayListener {
	final UPaymentActivity activity;

	BalancePayListener(UPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.onSuccess();
	}

	@Override
	public void onError(String msg) {
		activity.onError(msg);
	}
}
