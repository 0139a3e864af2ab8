package com.garradex.activity;

import android.widget.Toast;

import com.garradex.pay.OfflinePayListener;

/**
 * The server's answer to an offline payment: the order waits for the dealer to confirm the transfer.
 */
class OnlineRechargeListener implements OfflinePayListener {
	final UPaymentActivity activity;

	OnlineRechargeListener(UPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.showLoading();
		Toast.makeText(activity, "已提交线下支付，等待商家确认", Toast.LENGTH_LONG).show();
		activity.finish();
	}

	@Override
	public void onError(String s) {
		activity.onError(s);
	}
}
