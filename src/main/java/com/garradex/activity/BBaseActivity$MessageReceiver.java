/*
 * Broadcast receiver that, for the message-received action only, asks its owning activity to
 * refresh the visible tab fragment. It then logs the message text, and logs the extras value as
 * well when that value is non-zero; any other action is only logged.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garradex.util.StringUtils;

public class BBaseActivity$MessageReceiver extends BroadcastReceiver {
    /**
     * Owning activity, fixed at construction; onReceive calls back into it on the main thread.
     */
    final BBaseActivity activity;

    public BBaseActivity$MessageReceiver(BBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        android.util.Log.d("rrcc", ">>>>-aa1-MessageReceiver-BBaseActivity-" + intent.getAction());
        if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            String messge = intent.getStringExtra("message");
            // Read as an int that defaults to 0 when absent, so 0 is treated below as "no extras".
            int extras = intent.getIntExtra("extras", 0);

            activity.refreshCurrentFragment();
            android.util.Log.d("rrcc", ">>>>-aa2-MessageReceiver-BBaseActivity-" + messge + "-extras=" + extras);

            StringBuilder showMsg = new StringBuilder();
            showMsg.append("message : " + messge + "\n");
            if (!StringUtils.isEmpty(extras + "") && extras != 0) {
                showMsg.append("extras : " + extras + "\n");
                android.util.Log.d("rrcc", ">>>>-bb1-MessageReceiver-BBaseActivity-" + showMsg.toString());
            }
        }
    }
}
