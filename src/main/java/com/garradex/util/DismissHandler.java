/*
 * Any message it handles dismisses the sheet's Dialog. Because it is built with no Looper
 * argument, it runs on the thread that created it.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler
{
	final ActionSheetItemListener itemListener;

	DismissHandler(ActionSheetItemListener listener)
	{
		this.itemListener = listener;

	}

	@Override
	public void handleMessage(Message msg)
	{
		itemListener.dialog.dialog.dismiss();
	}
}
