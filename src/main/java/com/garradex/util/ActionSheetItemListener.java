/*
 * Passes a sheet choice to the caller's listener first. It then posts a message that closes the
 * dialog 200 ms later, and the moved check mark stays on screen until then.
 */
package com.garradex.util;

class ActionSheetItemListener implements OnItemSelectedListener
{
	final ActionSheetDialog dialog;
	private final OnItemSelectedListener listener;

	ActionSheetItemListener(ActionSheetDialog pdialog,
			OnItemSelectedListener listener)
	{
		this.dialog = pdialog;
		this.listener = listener;
	}

	@Override
	public void onItemSelected(int which)
	{
		listener.onItemSelected(which);
		new DismissHandler(this).sendEmptyMessageDelayed(0, 200);
	}
}
