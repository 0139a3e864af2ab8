package com.garradex.util;

/**
 * Passes the picked row on to the caller's listener, then closes the picker.
 */
class ActionSelectForwarder implements ActionSelectListener
{
	final ActionSelectDialog dialog;
	private final ActionSelectListener listener;

	ActionSelectForwarder(ActionSelectDialog dialog, ActionSelectListener listener)
	{
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onItemSelected(int position)
	{
		listener.onItemSelected(position);
		dialog.dialog.dismiss();
	}
}
