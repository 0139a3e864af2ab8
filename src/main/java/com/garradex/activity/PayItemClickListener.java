package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UPayType;

import java.util.List;

/**
 * A tap on an online pay row of the pay screen chooses it.
 */
class PayItemClickListener implements View.OnClickListener {
	final UPaymentActivity activity;
	private final int position;
	private final List<UPayType.Items> items;

	PayItemClickListener(UPaymentActivity activity, int position, List<UPayType.Items> items) {
		this.activity = activity;
		this.position = position;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.selectOnlinePayType(position, items);
	}
}
