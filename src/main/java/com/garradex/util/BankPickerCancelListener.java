/*
 * Cancel text of the bank sheet: closes the dialog without calling the selection listener.
 */
package com.garradex.util;

import android.view.View;

class BankPickerCancelListener implements View.OnClickListener {
	final BankPickerBuilder builder;

	BankPickerCancelListener(BankPickerBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		builder.dialog.dismiss();
	}
}
