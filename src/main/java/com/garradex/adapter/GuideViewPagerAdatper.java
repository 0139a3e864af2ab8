/*
 * Feeds a fixed list of prebuilt views to a ViewPager for the guide screens, adding a page's view
 * to the container when the pager asks for it and removing it when the page is destroyed.
 */
package com.garradex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导界面的适配器
 */
public class GuideViewPagerAdatper extends PagerAdapter {

    private List<View> pages;

    public GuideViewPagerAdatper(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent yet, since addView refuses a child that already has one.
        container.addView(pages.get(position));
        // The view itself is returned as the page key, which lets isViewFromObject compare by
        // identity.
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
