package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UPayType;

/**
 * A tap on the offline bank account of the pay screen opens the picker of the accounts.
 */
class BankItemClickListener implements View.OnClickListener {
	final UPaymentActivity activity;
	private final UPayType.Items item;

	BankItemClickListener(UPaymentActivity activity, UPayType.Items item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.selectPayTypeById(item.id);
	}
}
