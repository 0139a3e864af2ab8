/*
 * Button handler of the expired-login dialog: it clears the logged-in flag, opens LoginActivity
 * and finishes the current activity through AppManager.
 */
package com.garradex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garradex.AppManager;
import com.garradex.activity.LoginActivity;
import com.garradex.app.PrefKeys;

class LoginRedirectListener implements View.OnClickListener {
	final ApiResponse response;

	private final Context context;

	LoginRedirectListener(ApiResponse response, Context context) {
		super();
		this.response = response;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		PrefKeys.loggedIn = false;
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
		// The context must be an Activity; any other context makes this cast throw
		// ClassCastException.
		Activity mActivity = (Activity) context;
		AppManager.getInstance().finishActivity(mActivity);
	}
}
