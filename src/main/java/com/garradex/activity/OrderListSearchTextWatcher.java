/*
 * Sends the search box's trimmed text to the presenter's filterOrders after every edit. The other
 * two TextWatcher callbacks are empty, so only the final text matters.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the loaded orders by the typed order code.
 */
class OrderListSearchTextWatcher implements TextWatcher {

	final UOrderListActivity activity;

	OrderListSearchTextWatcher(UOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.presenter.filterOrders(s.toString().trim());
	}
}
