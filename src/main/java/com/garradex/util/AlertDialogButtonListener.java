package com.garradex.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A button of an AlertDialogBuilder dialog: hands the tap to the caller's listener with the button.
 */
class AlertDialogButtonListener implements DialogInterface.OnClickListener {
	private final View.OnClickListener listener;

	AlertDialogButtonListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onClick(((AlertDialog) dialog).getButton(which));
	}
}
