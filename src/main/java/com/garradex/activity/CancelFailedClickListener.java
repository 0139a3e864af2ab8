package com.garradex.activity;

import android.view.View;

/**
 * OK on the "failed" dialog of an order action: the list is loaded again, since the order may
 * have changed meanwhile.
 */
class CancelFailedClickListener implements View.OnClickListener {

	final UOrderListActivity activity;

	CancelFailedClickListener(UOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.loadOrders(20, false, activity);
	}
}
