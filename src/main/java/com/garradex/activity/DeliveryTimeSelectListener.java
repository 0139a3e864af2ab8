package com.garradex.activity;

import com.garradex.util.OnItemSelectedListener;

import java.util.List;

/**
 * The delivery time picked in the sheet goes to the delivery time row.
 */
class DeliveryTimeSelectListener implements OnItemSelectedListener {
	final USubmitOrderActivity activity;
	private final List<String> times;

	DeliveryTimeSelectListener(USubmitOrderActivity activity, List<String> times) {
		this.activity = activity;
		this.times = times;
	}

	@Override
	public void onItemSelected(int which) {
		activity.checkTimeText.setText(times.get(which));
	}
}
