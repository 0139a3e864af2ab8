package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.view2.ResultCallback;

/**
 * Decides whether a tab that is shown again must reload: it answers the tab's ResultCallback with
 * 0 (reload) when the tab's data is older than a minute or was never loaded, else with 1.
 */
public class HomeTabController {

	/** Seconds after which a tab's data counts as stale. */
	private static final long STALE_SECONDS = 60;

	private final ResultCallback callback;

	private HomeTabController(ResultCallback callback) {
		this.callback = callback;
	}

	public static HomeTabController with(ResultCallback callback) {
		return new HomeTabController(callback);
	}

	/**
	 * @param tag           the tab ("home", "market", "cart"), handed back to onResult
	 * @param lastLoadTime  when the tab's data was loaded, in seconds since the epoch as text (null: never)
	 */
	public void request(String tag, String lastLoadTime, Context context) {
		long now = System.currentTimeMillis() / 1000;
		boolean stale;
		try {
			stale = now - Long.parseLong(lastLoadTime) >= STALE_SECONDS;
		} catch (NumberFormatException e) {
			stale = true;
		}
		Log.d("rrcc", "HomeTabController--" + tag + "--stale=" + stale);
		callback.onResult(stale ? 0 : 1, tag);
	}
}
