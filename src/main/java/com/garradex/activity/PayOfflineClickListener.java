package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UPayType;

/**
 * A tap on the offline bank account opens the picker of the accounts.
 */
class PayOfflineClickListener implements View.OnClickListener {
	final USubmitOrderActivity activity;
	private final UPayType.Items item;

	PayOfflineClickListener(USubmitOrderActivity activity, UPayType.Items item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.orderController.selectPayItemById(item.id);
	}
}
