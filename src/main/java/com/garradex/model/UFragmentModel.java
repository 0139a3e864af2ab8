/*
 * Switches between four tab fragments in one container through a single FragmentManager. Each
 * fragment is created and added to R.id.fragment_content on its first selection. Later switches
 * hide every created fragment and show the chosen one, so fragments keep their state rather than
 * being replaced. The selected index is kept for getItemIndex, and refreshShownTabBadge re-runs
 * the badge update of whichever of home or market is visible.
 */
package com.garradex.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.garradex.activity.UHomePageFragment;
import com.garradex.activity.UMarketFragment;
import com.garradex.activity.UMySelfFragment;
import com.garradex.activity.UShopCartFragment;
import com.garradex.view2.FragmentSwitcher;
import com.lamzuan.u.R;

public class UFragmentModel implements FragmentSwitcher {
    private FragmentManager mManager;
    private UHomePageFragment mHomePageFragment;
    private UMarketFragment mMarketFragment;
    private Fragment mShopCartFragment;
    private Fragment mMySelfFragment;

    /**
     * Tab positions matched by the switch in showFragmentItem.
     */
    public static final int HOMEPAGE_INDEX = 0;
    public static final int MARKET_INDEX = 1;
    public static final int SHOPCART_INDEX = 2;
    public static final int MYSELF_INDEX = 3;

    private int mItemIndex = 0;

    public UFragmentModel(FragmentManager manager) {
        this.mManager = manager;
    }


    @Override
    public int getItemIndex() {
        return this.mItemIndex;
    }

    @Override
    public void showFragmentItem(int index) {
        // One transaction hides every created fragment first, so after the commit only the chosen
        // one is visible.
        FragmentTransaction transaction = mManager.beginTransaction();
        //先隐藏所有已创建的Fragment
        if (mHomePageFragment != null)
            transaction.hide(mHomePageFragment);
        if (mMarketFragment != null)
            transaction.hide(mMarketFragment);
        if (mShopCartFragment != null)
            transaction.hide(mShopCartFragment);
        if (mMySelfFragment != null)
            transaction.hide(mMySelfFragment);

        // An index outside 0 to 3 matches no case: all created fragments stay hidden, yet
        // mItemIndex still records that index.
        switch (index) {
            case HOMEPAGE_INDEX:

                // A first selection only adds the new fragment. The badge reset, which hides and
                // then recomputes the badge, runs only on later selections of an existing
                // fragment.
                if (mHomePageFragment == null) {
                    mHomePageFragment = new UHomePageFragment();
                    transaction.add(R.id.fragment_content, mHomePageFragment);
                } else {
                    transaction.show(mHomePageFragment);
                    mHomePageFragment.hideMessageBadge();
                    mHomePageFragment.updateMessageBadge();

                }
                break;
            case MARKET_INDEX:

                if (mMarketFragment == null) {
                    mMarketFragment = new UMarketFragment();
                    transaction.add(R.id.fragment_content, mMarketFragment);
                } else {
                    transaction.show(mMarketFragment);
                    mMarketFragment.hideBadge();
                    mMarketFragment.updateBadge();
                }
                break;
            case SHOPCART_INDEX:

                if (mShopCartFragment == null) {
                    mShopCartFragment = new UShopCartFragment();
                    transaction.add(R.id.fragment_content, mShopCartFragment);
                } else {
                    transaction.show(mShopCartFragment);
                }
                break;
            case MYSELF_INDEX:

                if (mMySelfFragment == null) {
                    mMySelfFragment = new UMySelfFragment();
                    transaction.add(R.id.fragment_content, mMySelfFragment);
                } else {
                    transaction.show(mMySelfFragment);
                }
                break;

        }
        // Recorded before commit, and commit schedules the transaction rather than running it at
        // once, so getItemIndex can report the new tab before it appears.
        this.mItemIndex = index;
        transaction.commit();
    }

    /**
     * When the shop cart or myself tab is showing, home and market are both hidden and nothing is
     * refreshed.
     */
    @Override
    public void refreshShownTabBadge() {
        // Home is checked first. Market's badge is refreshed only when home is not created or its
        // isHidden() is true, and never together with home.
        if (mHomePageFragment!=null&&!mHomePageFragment.isHidden()) {
            Log.d("rrcc",">>>>-Model-mHomePageFragment--");
            mHomePageFragment.hideMessageBadge();
            mHomePageFragment.updateMessageBadge();
        }else{
            if (mMarketFragment!=null&&!mMarketFragment.isHidden()) {
                Log.d("rrcc",">>>>-Model-mMarketFragment--");
                mMarketFragment.hideBadge();
                mMarketFragment.updateBadge();
            }
        }
    }
}
