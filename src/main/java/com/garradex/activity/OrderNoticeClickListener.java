package com.garradex.activity;

import android.view.View;

/**
 * OK on the "done" dialog of an order action: the list is loaded again to show the new state.
 */
class OrderNoticeClickListener implements View.OnClickListener {

	final UOrderListActivity activity;

	OrderNoticeClickListener(UOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.loadOrders(20, false, activity);
	}
}
