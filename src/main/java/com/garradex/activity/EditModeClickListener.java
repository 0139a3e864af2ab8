/*
 * Enters edit mode on the my-orders list. When the list has rows, it sets the shared needReload
 * flag, hides editView and redraws the list. With an empty list a tap does nothing.
 */
package com.garradex.activity;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
    final FastBoardCutActivity activity;

    EditModeClickListener(FastBoardCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.myCuttingList.size() > 0) {
            FastBoardCutActivity.needReload = true;
            activity.editView.setVisibility(View.GONE);
            activity.myCuttingAdapter.notifyDataSetChanged();
        }

    }
}
