package com.garradex.wxapi;

import android.os.Handler;
import android.os.Message;

import com.garradex.pay.PayManager;

/**
 * WeChat said paid: the payment of the order prepaid last is confirmed with the server, whose
 * answer comes to the activity's onSuccess or onError.
 */
class WxPayResultHandler extends Handler {
	final WXPayEntryActivity activity;

	WxPayResultHandler(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		new PayManager().syncPay(activity, "WX", activity, -1);
	}
}
