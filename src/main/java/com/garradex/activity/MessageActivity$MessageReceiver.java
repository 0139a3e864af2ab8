/*
 * Broadcast receiver that, when the message-received action arrives, makes the MessageActivity it
 * was built with reload its notice list, then logs the message text and any nonzero extras value.
 * The activity passes itself in when it registers this receiver.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garradex.util.StringUtils;

public class MessageActivity$MessageReceiver extends BroadcastReceiver {

	final MessageActivity activity;

	public MessageActivity$MessageReceiver(MessageActivity messageactivity) {
		super();
		activity = messageactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("rrcc", ">>>>--MessageReceiver-MessageActivity-" + intent.getAction());
		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			int extras = intent.getIntExtra("extras", 0);

			activity.loadNotices();

			Log.d("rrcc", ">>>>--MessageReceiver-MessageActivity-" + messge + "-extras=" + extras);
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			// String.valueOf of an int is never empty, so only the nonzero test decides; a missing
			// "extras" extra reads as 0 and is not logged.
			if (!StringUtils.isEmpty(String.valueOf(extras)) && extras != 0) {
				showMsg.append("extras : " + extras + "\n");
				Log.d("rrcc", ">>>>-bb1-MessageReceiver-BBaseActivity-" + showMsg.toString());
			}
		}
	}
}
