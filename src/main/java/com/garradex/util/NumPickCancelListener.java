package com.garradex.util;

import android.view.View;

/**
 * 取消 in the NumPickDialog: the dialog closes and the quantity stays.
 */
class NumPickCancelListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
	}
}
