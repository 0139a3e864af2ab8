/*
 * Shows short toasts through one shared Toast, built on the first call from the application
 * context.
 */
package com.garradex.util;

import android.content.Context;
import android.widget.Toast;

import java.text.DecimalFormat;

public class ToastUtil
{
	private static Toast toast;
	static DecimalFormat decimalFormat = new DecimalFormat(".00"); //构造方法的字符格式这里如果小数不足2位,会以0补足.

	public static void showToast(Context context, CharSequence text)
	{
		if (toast == null)
		{
			toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		}
		else
		{
			// Later calls only replace the text and show it again, so a new message updates the
			// existing toast instead of queuing another.
			toast.setText(text);
		}
		toast.show();
	}
}
