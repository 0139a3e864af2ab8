package com.garradex.activity;

import android.view.View;

/**
 * 立即支付: pays with the chosen pay type.
 */
class PayButtonClickListener implements View.OnClickListener {
	final UPaymentActivity activity;

	PayButtonClickListener(UPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.confirmPay();
	}
}
