/*
 * Forwards a click on the positive button to the builder's positiveListener, passing the dialog
 * and BUTTON_POSITIVE. The listener is read from the builder at click time.
 */
package com.garradex.view;

import android.content.DialogInterface;
import android.view.View;

class  PositiveClickListener implements View.OnClickListener {

	final DialogBuilder builder;
	private final StyledDialog dialog;
	PositiveClickListener(DialogBuilder builder,StyledDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
