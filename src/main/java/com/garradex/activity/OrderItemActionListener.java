package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.OrderActionListener;
import com.garradex.bean.UOrderBean;
import com.garradex.bean.UOrderDetails;

/**
 * A tapped order row opens its details; a tapped action button goes to the presenter, which
 * remembers nothing, so the order is kept here for the refund dialog.
 */
class OrderItemActionListener implements OrderActionListener {

	final UOrderListActivity activity;

	OrderItemActionListener(UOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderClick(UOrderBean.Order order) {
		Intent intent = new Intent(activity, UOrderDetailsActivity.class);
		intent.putExtra("OrderId", order.getId());
		activity.startActivity(intent);
	}

	@Override
	public void onOrderAction(UOrderBean.Order order, UOrderDetails.ActionList action) {
		activity.actionOrder = order;
		activity.presenter.handleOrderAction(order, action);
	}
}
