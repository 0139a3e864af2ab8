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
		Intent intent = new Intent();
		// By name: the feedback screens belong to another part of the app.
		intent.setClassName(activity, "com.garradex.activity.UNewFeedbackActivity");
		activity.startActivity(intent);
	}
}
