package com.garradex.activity;

import android.content.Intent;
import android.view.View;

/**
 * "反馈" on the refund details: opens a new feedback to the dealer.
 */
class FeedbackClickListener implements View.OnClickListener {

	final UOrderRefundDetailsActivity activity;

	FeedbackClickListener(UOrderRefundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, BFeedbackActivity.class));
	}
}
