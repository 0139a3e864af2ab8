/*
 * Keeps PhotoActivity.currentIndex equal to the selected pager page, which is the index the delete
 * listener removes; the scroll callbacks are left empty.
 */
package com.garradex.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener{

    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity photoActivity){
        activity = photoActivity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

}
