package com.garradex.activity;

import android.view.View;

/**
 * OK on the "申请退款" dialog: the order's details are loaded for the refund screen.
 */
class RefundClickListener implements View.OnClickListener {

	final UOrderListActivity activity;

	RefundClickListener(UOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.loadRefundOrder(activity, activity.actionOrder.getId());
	}
}
