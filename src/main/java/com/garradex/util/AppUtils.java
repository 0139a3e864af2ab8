/*
 * Static helpers that get their Context and Handler from UHomePageFragment's static accessors.
 */
package com.garradex.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.garradex.activity.UHomePageFragment;

public class AppUtils
{
	public static int dpToPx(int dip)
	{
		// Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
		// + 0.5 = 8.
		return (int) ((dip * getResources().getDisplayMetrics().density) + 0.5f);
	}

	public static Context getContext()
	{
		return UHomePageFragment.getActivityContext();
	}

	public static void removeCallbacks(Runnable action)
	{
		getHandler().removeCallbacks(action);
	}

	public static void postDelayed(Runnable action, int delayMilliseconds)
	{
		getHandler().postDelayed(action, delayMilliseconds);
	}

	public static Resources getResources()
	{
		return getContext().getResources();
	}

	public static Handler getHandler()
	{
		return UHomePageFragment.getMainHandler();
	}
}
