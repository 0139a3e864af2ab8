package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UPayType;

import java.util.List;

/**
 * A tap on an online pay row (Alipay, WeChat) of the submit screen chooses it.
 */
class PayOnlineItemClickListener implements View.OnClickListener {
	final USubmitOrderActivity activity;
	private final int position;
	private final List<UPayType.Items> items;

	PayOnlineItemClickListener(USubmitOrderActivity activity, int position, List<UPayType.Items> items) {
		this.activity = activity;
		this.position = position;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		activity.orderController.selectPayItemAt(position, items);
	}
}
