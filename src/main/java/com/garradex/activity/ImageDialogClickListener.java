/*
 * Click listener that dismisses the AlertDialog it was built with; onClick does not use the
 * activity reference.
 */
package com.garradex.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * A tap on the enlarged photo closes it.
 */
class ImageDialogClickListener implements View.OnClickListener {

	final UOrderRefundDetailsActivity activity;
	private final AlertDialog dialog;

	ImageDialogClickListener(UOrderRefundDetailsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
