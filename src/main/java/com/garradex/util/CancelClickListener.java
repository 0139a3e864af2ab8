/*
 * Dismisses the photo dialog without calling its listener, unlike the camera and photo buttons.
 */
package com.garradex.util;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final PhotoSelectDialog dialog;

	CancelClickListener(PhotoSelectDialog pdialog)
	{
		this.dialog = pdialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dialog.dismiss();
	}
}
