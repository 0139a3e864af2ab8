/*
 * Delayed-message target that starts payment confirmation. It reads the activity's "platform"
 * extra at the moment the message is handled.
 */
package com.garradex.wxapi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PayCheckHandler extends Handler {
	final WXPayEntryActivity activity;

	PayCheckHandler(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i("rrcc", "Message msg");
		this.activity.startPay(this.activity.getIntent().getStringExtra("platform"));
	}
}
