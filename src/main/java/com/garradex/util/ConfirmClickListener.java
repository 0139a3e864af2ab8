/*
 * Confirm button of SaveCartDialog: reports the typed amount, or an error, to the
 * SaveCartListener.
 */
package com.garradex.util;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	private final Dialog confirmDialog;
	final SaveCartDialog dialog;

	ConfirmClickListener(SaveCartDialog dialog, Dialog confirmDialog) {
		this.dialog = dialog;
		this.confirmDialog = confirmDialog;
	}

	public void onClick(View v) {

		dialog.amount = dialog.amountEdit.getText().toString().trim();
		// Empty input resets the field to "0", reports an error and keeps the dialog open.
		if ("".equals(dialog.amount)) {
			dialog.amountEdit.setText("0");
			dialog.listener.onError("请输入退货数量");
		} else {
			// Integer.valueOf throws NumberFormatException for text that is not an int.
			dialog.listener.onAmountConfirmed(Integer.valueOf(dialog.amount));
			confirmDialog.dismiss();
		}
	}
}
