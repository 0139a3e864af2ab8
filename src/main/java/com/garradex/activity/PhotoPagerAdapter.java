/*
 * Pager adapter that serves a list of page views for the photo viewer and can swap that list
 * through setViews after a delete.
 */
package com.garradex.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private int viewCount;

    final PhotoActivity activity;

    public PhotoPagerAdapter(PhotoActivity photoActivity,ArrayList<View> views){
        activity = photoActivity;
        this.views = views;
        // viewCount caches the list size, so it must be reset through setViews whenever the list
        // changes; a null list counts as zero pages.
        viewCount = views == null ? 0 : views.size();

    }

    //得到item的位置返回空的POSITION_NONE
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on
        // notifyDataSetChanged, which is what lets a removed page disappear.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        try {
            ((ViewPager) container).addView(views.get(position%viewCount), 0);
        } catch (Exception e) {

        }
        return views.get(position%viewCount);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView(views.get(position % viewCount));
    }

    @Override
    public void finishUpdate(View arg0) {}

    public void setViews(ArrayList<View> views2) {
        views = views2;
        viewCount = views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are the views themselves, so an identity check matches a page to its object.
        return arg0 == arg1;
    }


    @Override
    public int getCount() {
        return viewCount;
    }

}
