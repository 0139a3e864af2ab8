/*
 * Moves the highlighted indicator dot along with the guide-page swipes and shows the experience
 * button only on the third page, index 2. The scroll and select callbacks both set the dot's left
 * margin to page position times pageIndex, the dot spacing measured by GuideLayoutListener.
 */
package com.garradex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Example: with pageIndex 40, a scroll 30% of the way from page 1 to page 2 (arg0 1, arg1
        // 0.3) gives a margin of 1.3 × 40 = 52 pixels, so the dot slides smoothly.
        float marginLeft = (arg1 + arg0) * activity.pageIndex;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.lightDots
                .getLayoutParams();
        params.leftMargin = (int) marginLeft;
        activity.lightDots.setLayoutParams(params);
        // During a swipe, arg0 is the leftmost visible page. The button therefore shows only while
        // index 2 is the leftmost page.
        if (arg0 == 2) {
            activity.experienceButton.setVisibility(View.VISIBLE);
        }
        if (arg0 != 2) {
            if (activity.experienceButton.getVisibility() == View.VISIBLE) {
                activity.experienceButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Selecting a page snaps the dot to that page's exact slot. For example, page 2 with
        // pageIndex 40 gives 80 pixels.
        float marginLeft = arg0 * activity.pageIndex;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.lightDots
                .getLayoutParams();
        params.leftMargin = (int) marginLeft;
        activity.lightDots.setLayoutParams(params);
        if (arg0 == 2) {
            activity.experienceButton.setVisibility(View.VISIBLE);
        }
        if (arg0 != 2) {
            if (activity.experienceButton.getVisibility() == View.VISIBLE) {
                activity.experienceButton.setVisibility(View.GONE);
            }
        }
    }
}
