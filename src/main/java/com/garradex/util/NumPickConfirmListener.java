package com.garradex.util;

import android.view.View;

/**
 * 确定 in the NumPickDialog: an entered number goes to its listener; an empty entry changes nothing.
 */
class NumPickConfirmListener implements View.OnClickListener
{
	final NumPickDialog dialog;

	NumPickConfirmListener(NumPickDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		String text = dialog.numEdit.getText().toString().trim();
		if (text.length() > 0 && dialog.listener != null)
		{
			dialog.listener.onNumPicked(Integer.parseInt(text));
		}
	}
}
