/*
 * Forwards a click on the negative button to the builder's negativeListener, passing the dialog
 * and BUTTON_NEGATIVE. The listener is read from the builder at click time.
 */
package com.garradex.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	
	final DialogBuilder builder;
	private final StyledDialog dialog;
	
	NegativeClickListener(DialogBuilder builder,StyledDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
