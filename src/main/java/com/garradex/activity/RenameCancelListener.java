/*
 * Cancel button of the rename dialog. Like the delete dialog's cancel, it clears needReload, shows
 * editView again and redraws the my-orders list.
 */
package com.garradex.activity;

import android.view.View;

class RenameCancelListener implements View.OnClickListener {
    final CuttingItemActions handler;

    RenameCancelListener(CuttingItemActions handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        FastBoardCutActivity.needReload = false;
        handler.activity.editView.setVisibility(View.VISIBLE);
        handler.activity.myCuttingAdapter.notifyDataSetChanged();
    }

}
