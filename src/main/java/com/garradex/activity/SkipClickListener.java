package com.garradex.activity;

import android.view.View;

/**
 * The skip button stops the countdown and leaves the splash at once.
 */
class SkipClickListener implements View.OnClickListener {

	final WelcomeActivity activity;

	SkipClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.skipButton.cancel();
		new SkipFinishCallback(activity).onProgressFinished(0);
	}
}
