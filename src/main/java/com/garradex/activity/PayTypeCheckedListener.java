package com.garradex.activity;

import android.widget.RadioGroup;

import com.garradex.bean.UPayType;

import java.util.List;

/**
 * The pay type (online, offline, balance) checked on the submit or the pay screen; each radio
 * button's id is its index in the types.
 */
class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final USubmitOrderActivity submitActivity;
	final UPaymentActivity paymentActivity;
	private final List<UPayType> types;

	PayTypeCheckedListener(USubmitOrderActivity activity, List<UPayType> types) {
		this.submitActivity = activity;
		this.paymentActivity = null;
		this.types = types;
	}

	PayTypeCheckedListener(UPaymentActivity activity, List<UPayType> types) {
		this.submitActivity = null;
		this.paymentActivity = activity;
		this.types = types;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		UPayType type = types.get(checkedId);
		if (submitActivity != null) {
			submitActivity.orderController.setPayTypes(type.type, type.getItems());
		} else {
			paymentActivity.presenter.changePayType(type.type, type.getItems());
		}
	}
}
