/*
 * Closes the sheet's Dialog when the cancel text is tapped, without calling any item listener.
 */
package com.garradex.util;

import android.view.View;

class ActionSheetCancelListener implements View.OnClickListener
{
	final ActionSheetDialog dialog;

	ActionSheetCancelListener(ActionSheetDialog pdialog)
	{
		this.dialog = pdialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dialog.dismiss();
	}
}
