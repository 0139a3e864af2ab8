/*
 * Reports the photo choice to the dialog's listener, then dismisses. A null listener throws before
 * the dismiss happens.
 */
package com.garradex.util;

import android.view.View;

class PhotoClickListener implements View.OnClickListener
{
	final PhotoSelectDialog dialog;

	PhotoClickListener(PhotoSelectDialog pdialog)
	{
		this.dialog = pdialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.listener.onPhotoSelected();
		dialog.dialog.dismiss();
	}
}
