package com.garradex.activity;

import com.garradex.pay.AlipayListener;

/**
 * Alipay's answer on the submit screen: paid is confirmed with the server; not paid shows why and
 * goes to the order list, where the order can be paid later.
 */
class SubmitAlipayCallback implements AlipayListener {
	final USubmitOrderActivity activity;

	SubmitAlipayCallback(USubmitOrderActivity activity) {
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
