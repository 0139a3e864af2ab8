package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UOrderDetails;

/**
 * One action button of the order details: its action goes to the presenter.
 */
class ActionButtonClickListener implements View.OnClickListener {

	final UOrderDetailsActivity activity;
	private final UOrderDetails.ActionList action;

	ActionButtonClickListener(UOrderDetailsActivity activity, UOrderDetails.ActionList action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.handleActionType(action.action);
	}
}
