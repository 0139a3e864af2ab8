/*
 * Click handler that moves the guide screen's ViewPager to its first page, index 0.
 */
package com.garradex.activity;

import android.view.View;

class GuideFirstTabListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideFirstTabListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.viewPager.setCurrentItem(0);
    }
}
