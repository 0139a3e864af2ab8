/*
 * Handles the app's custom message broadcast on behalf of UBaseActivity. On each matching intent
 * it refreshes the activity's tab manager and logs the message and extras.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garradex.util.StringUtils;

public class UBaseActivity$MessageReceiver extends BroadcastReceiver {
	final UBaseActivity activity;

	public UBaseActivity$MessageReceiver(UBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			int extras = intent.getIntExtra("extras", 0);
			// The refresh runs on every matching broadcast, before anything is logged.
			activity.tabManager.refresh();
			Log.d("rrcc", ">>>>--MessageReceiver-UBaseActivity-" + messge
					+ "-extras=" + extras);
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			// extras is 0 when the intent lacks it, so only a non-zero value is appended.
			if (!StringUtils.isEmpty(String.valueOf(extras)) && extras != 0) {
				showMsg.append("extras : " + extras + "\n");
			}

		}
	}
}
