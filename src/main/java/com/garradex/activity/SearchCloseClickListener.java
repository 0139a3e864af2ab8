/*
 * Click handler that finishes FastBoardCutSearchActivity, closing the search screen on tap.
 */
package com.garradex.activity;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final FastBoardCutSearchActivity activity;

    SearchCloseClickListener(FastBoardCutSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
