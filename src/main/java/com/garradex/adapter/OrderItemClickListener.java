package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderBean;
import com.garradex.bean.UOrderDetails;

/**
 * A tap on an order row (action null) or on one of its action buttons.
 */
class OrderItemClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final UOrderBean.Order order;
	private final UOrderDetails.ActionList action;

	OrderItemClickListener(OrderListAdapter adapter, UOrderBean.Order order, UOrderDetails.ActionList action) {
		this.adapter = adapter;
		this.order = order;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if (action == null) {
			adapter.listener.onOrderClick(order);
		} else {
			adapter.listener.onOrderAction(order, action);
		}
	}
}
