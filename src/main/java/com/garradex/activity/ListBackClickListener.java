/*
 * Closes the refund list screen when its view is clicked, by finishing UOrderRefundListActivity.
 */
package com.garradex.activity;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {

	final UOrderRefundListActivity activity;

	ListBackClickListener(UOrderRefundListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
