/*
 * Minus button of SaveCartDialog: lowers the shown amount by one and never goes under zero.
 */
package com.garradex.util;

import android.view.View;

class DecreaseClickListener implements View.OnClickListener {

	final SaveCartDialog dialog;

	DecreaseClickListener(SaveCartDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// An empty field becomes "0"; the text watcher then sets amount to "0" as well.
		if (dialog.amount.equals("")) {
			dialog.amountEdit.setText("0");
		} else {
			// Never goes below zero. At 0 or less, the field shows "0".
			if (Integer.valueOf(dialog.amount) <= 0) {
				dialog.amountEdit.setText("0");
			} else {

				// Example: "3" becomes "2", and the field and amount both hold the new value.
				int amount = Integer.valueOf(dialog.amount);
				amount--;
				dialog.amount = amount + "";
				dialog.amountEdit.setText(dialog.amount);
			}
		}
	}
}
