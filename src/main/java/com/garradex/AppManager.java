package com.garradex;

import android.app.Activity;

import com.garradex.activity.BaseActivity;

import java.util.Stack;

/**
 * The stack of open screens. BaseActivity registers itself here and sends finish() through it.
 */
public class AppManager {

	private static AppManager instance;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * Removes the screen and ends it. A BaseActivity is ended through finishWithoutAppManager(),
	 * because its own finish() comes back here.
	 */
	public void finishActivity(Activity activity) {
		activityStack.remove(activity);
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).finishWithoutAppManager();
		} else {
			activity.finish();
		}
	}

	public void finishAllActivity() {
		while (!activityStack.isEmpty()) {
			finishActivity(activityStack.peek());
		}
	}

	public int getActivityCount() {
		return activityStack.size();
	}
}
