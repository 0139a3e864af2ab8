/*
 * Closes the refund details screen when its back control is tapped.
 */
package com.garradex.activity;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

	final UOrderRefundDetailsActivity activity;

	DetailBackClickListener(UOrderRefundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
