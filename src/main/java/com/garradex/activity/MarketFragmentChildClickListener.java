/*
 * On the market tab, a tap on a brand's child row highlights it in the adapter and asks the
 * presenter to show that child's products.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.ExpandableListView;

class MarketFragmentChildClickListener implements ExpandableListView.OnChildClickListener {

    final UMarketFragment owner;

    MarketFragmentChildClickListener(UMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int group_pos, int pos, long id) {
        owner.brandAdapter.setSelectedChild(pos);
        owner.presenter.showChildProducts(group_pos,pos);
        return false;
    }
}
