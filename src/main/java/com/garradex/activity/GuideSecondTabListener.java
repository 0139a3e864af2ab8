/*
 * Click handler that moves the guide screen's ViewPager to its second page, index 1.
 */
package com.garradex.activity;

import android.view.View;

class GuideSecondTabListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideSecondTabListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.viewPager.setCurrentItem(1);
    }
}
