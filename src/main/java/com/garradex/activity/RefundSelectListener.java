/*
 * Opens UOrderRefundDetailsActivity for a tapped refund, passing its id in the "RefundId" extra;
 * the details screen must read that same key.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.RefundClickCallback;

/**
 * A tapped refund row opens its details.
 */
class RefundSelectListener implements RefundClickCallback {

	final UOrderRefundListActivity activity;

	RefundSelectListener(UOrderRefundListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefundSelected(String id) {
		Intent intent = new Intent(activity, UOrderRefundDetailsActivity.class);
		intent.putExtra("RefundId", id);
		activity.startActivity(intent);
	}
}
