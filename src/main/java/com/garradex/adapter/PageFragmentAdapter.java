/*
 * Supplies a list of fragments to a ViewPager through FragmentStatePagerAdapter and remembers the
 * page currently shown, returned by getPrimaryFragment. Every fragment in the list must be a
 * NewsFragment, since setPrimaryItem casts the current page to that type.
 */
package com.garradex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garradex.activity.NewsFragment;

import java.util.List;

public class PageFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private NewsFragment primaryFragment;
    private FragmentManager fragmentManager;

    public PageFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        fragmentManager = fm;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged
        // instead of keeping existing fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo maps any position onto the list; with 3 fragments, position 4 gives index 1.
        return fragments.get(position % fragments.size());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before the superclass call; null until the pager first sets a primary page.
        primaryFragment = (NewsFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public NewsFragment getPrimaryFragment() {
        return primaryFragment;
    }


}
