package com.garradex.activity;

import android.content.Intent;

import com.garradex.view.CircleTextProgressbar;

/**
 * End of the splash: the guide on the first launch, else the login screen.
 */
class SkipFinishCallback implements CircleTextProgressbar.ProgressListener {

	final WelcomeActivity activity;

	SkipFinishCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressFinished(int what) {
		Class<?> next = activity.firstLaunch ? GuideActivity.class : LoginActivity.class;
		activity.startActivity(new Intent(activity, next));
		activity.finish();
	}
}
