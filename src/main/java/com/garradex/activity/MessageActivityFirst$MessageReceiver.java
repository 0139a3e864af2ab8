/*
 * Broadcast receiver that, when the message-received action arrives, calls refresh on the
 * MessageActivityFirst it was constructed with, then logs the message text and, when nonzero, the
 * integer extras value.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garradex.util.StringUtils;

public class MessageActivityFirst$MessageReceiver extends BroadcastReceiver {

	final MessageActivityFirst activity;

	public MessageActivityFirst$MessageReceiver(
			MessageActivityFirst messageactivity) {
		super();
		activity = messageactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("rrcc",
				">>>>--MessageReceiver-MessageActivity-" + intent.getAction());
		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			int extras = intent.getIntExtra("extras", 0);

			activity.refresh();

			Log.d("rrcc", ">>>>--MessageReceiver-MessageActivity-" + messge
					+ "-extras=" + extras);
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			// String.valueOf of an int is never empty, so only extras != 0 matters; a missing
			// extra defaults to 0 and is skipped.
			if (!StringUtils.isEmpty(String.valueOf(extras)) && extras != 0) {
				showMsg.append("extras : " + extras + "\n");
				Log.d("rrcc", ">>>>-bb1-MessageReceiver-BBaseActivity-"
						+ showMsg.toString());
			}
		}
	}
}
