package com.garradex.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, for sizing dialogs and grid cells.
 */
public class ScreenUtils {

	private ScreenUtils() {
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
