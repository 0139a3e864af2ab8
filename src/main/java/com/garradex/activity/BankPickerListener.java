package com.garradex.activity;

import com.garradex.bean.UPayType;
import com.garradex.util.BankPickerBuilder;

/**
 * The bank account picked for offline pay on the pay screen.
 */
class BankPickerListener implements BankPickerBuilder.OnBankSelectedListener {
	final UPaymentActivity activity;

	BankPickerListener(UPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBankSelected(UPayType.Items item) {
		activity.presenter.selectOfflinePayType(item);
	}
}
