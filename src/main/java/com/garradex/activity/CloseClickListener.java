/*
 * Click handler that finishes the FastBoardCutActivity it holds, closing that screen on tap.
 */
package com.garradex.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FastBoardCutActivity activity;

    CloseClickListener(FastBoardCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
