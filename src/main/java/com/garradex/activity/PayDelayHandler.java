package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Three seconds after the WeChat request the pay screen's dialog closes; WeChat's answer comes to
 * WXPayEntryActivity.
 */
class PayDelayHandler extends Handler {
	final UPaymentActivity activity;

	PayDelayHandler(UPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
	}
}
