package com.garradex.util;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for a quantity, starting from the current one; it shows as soon as it is made, and 确定
 * hands the number to the listener set with setListener.
 */
public class NumPickDialog
{
	EditText numEdit;
	NumPickListener listener;

	public NumPickDialog(Activity activity, String current)
	{
		numEdit = new EditText(activity);
		numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		numEdit.setText(current);
		numEdit.setSelection(numEdit.getText().length());
		new AlertDialogBuilder(activity).setTitle("请输入数量").setView(numEdit).setCancelable(true)
				.setPositiveButton("确定", new NumPickConfirmListener(this))
				.setNegativeButton("取消", new NumPickCancelListener())
				.show();
	}

	public void setListener(NumPickListener listener)
	{
		this.listener = listener;
	}
}
