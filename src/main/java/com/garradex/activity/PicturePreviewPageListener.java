/*
 * Records the selected page in the preview activity's pageIndex so it knows which picture is
 * showing; the scroll callbacks do nothing.
 */
package com.garradex.activity;

import android.support.v4.view.ViewPager;

class PicturePreviewPageListener implements ViewPager.OnPageChangeListener {

    final PicturePreviewActivity activity;

    PicturePreviewPageListener(PicturePreviewActivity picturePreviewActivity) {

        activity = picturePreviewActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

        activity.pageIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
