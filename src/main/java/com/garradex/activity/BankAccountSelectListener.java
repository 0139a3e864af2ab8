package com.garradex.activity;

import com.garradex.bean.UPayType;
import com.garradex.util.BankPickerBuilder;

/**
 * The bank account picked for offline pay on the submit screen.
 */
class BankAccountSelectListener implements BankPickerBuilder.OnBankSelectedListener {
	final USubmitOrderActivity activity;

	BankAccountSelectListener(USubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBankSelected(UPayType.Items item) {
		activity.orderController.selectItem(item);
	}
}
