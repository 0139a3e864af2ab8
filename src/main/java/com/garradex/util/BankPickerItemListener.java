/*
 * Tap on one bank row: reports that row's account to the listener first, then closes the sheet.
 */
package com.garradex.util;

import android.view.View;

class BankPickerItemListener implements View.OnClickListener {
	final BankPickerAdapter adapter;
	private final int position;

	BankPickerItemListener(BankPickerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onBankSelected(adapter.items.get(position));
		adapter.builder.dialog.dismiss();
	}
}
