package com.garradex.adapter;

import com.garradex.bean.UOrderBean;
import com.garradex.bean.UOrderDetails;

/**
 * Taps on an order row of OrderListAdapter: the row itself, or one of its action buttons.
 */
public interface OrderActionListener {

	void onOrderClick(UOrderBean.Order order);

	void onOrderAction(UOrderBean.Order order, UOrderDetails.ActionList action);
}
