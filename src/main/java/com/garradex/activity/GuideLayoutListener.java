/*
 * Once layout has finished, stores the pixel distance between the first two indicator dots in
 * pageIndex. It then removes itself from lightDots' tree observer so it runs only once.
 */
package com.garradex.activity;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GuideActivity activity;

    GuideLayoutListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.pageIndex = activity.pointContainer.getChildAt(1).getLeft() - activity.pointContainer.getChildAt(0).getLeft();
        activity.lightDots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
