/*
 * Reports the camera choice to the dialog's listener, then dismisses. A null listener throws
 * before the dismiss happens.
 */
package com.garradex.util;

import android.view.View;

class CameraClickListener implements View.OnClickListener
{
	final PhotoSelectDialog dialog;

	CameraClickListener(PhotoSelectDialog pdialog)
	{
		this.dialog = pdialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.listener.onCameraSelected();
		dialog.dialog.dismiss();
	}
}
