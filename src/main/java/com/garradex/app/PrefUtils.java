/*
 * Wraps one private SharedPreferences file, so callers pass only a Context and a PrefKeys key.
 * Each call looks up the file by name again, and each put commits at once.
 */
package com.garradex.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's saved preferences (one file for all of them).
 */
public class PrefUtils {

	/**
	 * Every key shares the file "config"; renaming it would leave existing values behind in the
	 * old file.
	 */
	private static final String PREFS_NAME = "config";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously on the calling thread, and its success result is discarded.
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}
}
