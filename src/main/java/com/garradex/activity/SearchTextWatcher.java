package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A search box: the dealer's order tab shows the full list again once the box is emptied; the
 * refund list filters the loaded refunds by the typed order code.
 */
class SearchTextWatcher implements TextWatcher {

	final BOrderFragment fragment;
	final UOrderRefundListActivity activity;

	SearchTextWatcher(BOrderFragment fragment) {
		this.fragment = fragment;
		this.activity = null;
	}

	SearchTextWatcher(UOrderRefundListActivity activity) {
		this.fragment = null;
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (fragment != null && s.length() == 0) {
			fragment.performSearch();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity != null) {
			activity.presenter.searchRefunds(s.toString().trim());
		}
	}
}
