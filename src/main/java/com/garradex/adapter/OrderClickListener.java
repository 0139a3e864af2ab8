/*
 * Opens BOrderDetailActivity for one order from the adapter's context, passing the order's id
 * under the extra key "rodercode".
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.garradex.activity.BOrderDetailActivity;
import com.garradex.bean.BOrderBean.order;

class OrderClickListener implements OnClickListener {

	final OrderAdapter adapter;
	private final order order;

	OrderClickListener(OrderAdapter orderAdapter, order order) {
		adapter = orderAdapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The id is read when the click happens, not when the row is bound.
		String id = order.getId();
		Intent orderDetail1 = new Intent(adapter.context, BOrderDetailActivity.class);
		orderDetail1.putExtra("rodercode", id);
		adapter.context.startActivity(orderDetail1);
	}
}
