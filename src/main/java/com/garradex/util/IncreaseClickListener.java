/*
 * Plus button of SaveCartDialog: raises the shown amount by one, with no upper bound.
 */
package com.garradex.util;

import android.view.View;

class IncreaseClickListener implements View.OnClickListener {

	final SaveCartDialog dialog;

	IncreaseClickListener(SaveCartDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// An empty field is set to "0", not "1".
		if (dialog.amount.equals("")) {
			dialog.amountEdit.setText("0");
		} else {
			int amount = Integer.valueOf(dialog.amount);
			amount++;
			dialog.amount = amount + "";
			dialog.amountEdit.setText(dialog.amount);
		}
	}
}
