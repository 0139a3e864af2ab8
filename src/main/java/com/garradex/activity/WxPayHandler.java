package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Three seconds after the WeChat request the submit screen goes on to the order list; WeChat's
 * answer comes to WXPayEntryActivity.
 */
class WxPayHandler extends Handler {
	final USubmitOrderActivity activity;

	WxPayHandler(USubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
	}
}
