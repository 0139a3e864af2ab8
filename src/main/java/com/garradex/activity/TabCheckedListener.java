/*
 * Switches the detail ViewPager when a tab radio button is checked. checkedId is used directly as
 * the page index, so the tab buttons' ids must be 0, 1, 2 and so on.
 */
package com.garradex.activity;

import android.util.Log;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final FastBoardCutSecondActivity activity;

    TabCheckedListener(FastBoardCutSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.viewPager.setCurrentItem(checkedId);
        Log.d("rrcc", ">>>>--setCurrentItem--checkedId=" + checkedId);
    }
}
