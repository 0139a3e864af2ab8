/*
 * Saves the activity's currentItemId to preferences under "mCurrentId" and then finishes the
 * screen. The write comes first so the value is stored before the screen closes.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.app.PrefUtils;

class SaveAndFinishClickListener implements View.OnClickListener {
    final FastBoardCutSecondActivity activity;

    SaveAndFinishClickListener(FastBoardCutSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefUtils.putString(activity.baseContext, "mCurrentId", activity.currentItemId);
        activity.finish();
    }
}
