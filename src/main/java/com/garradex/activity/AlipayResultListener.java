package com.garradex.activity;

import com.garradex.pay.AlipayListener;

/**
 * Alipay's answer on the pay screen: paid is confirmed with the server; not paid shows why.
 */
class AlipayResultListener implements AlipayListener {
	final UPaymentActivity activity;

	AlipayResultListener(UPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.syncPay("ZFB");
	}

	@Override
	public void onError(String s) {
		activity.onPayError(s);
	}
}
