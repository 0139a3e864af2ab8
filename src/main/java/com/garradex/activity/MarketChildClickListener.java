/*
 * Handles taps on child rows of the market's expandable brand list: highlights the row in the
 * adapter, then tells the presenter which group and child were picked.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.ExpandableListView;

class MarketChildClickListener implements ExpandableListView.OnChildClickListener {

    final UMarketActivity owner;

    MarketChildClickListener(UMarketActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        owner.brandAdapter.setSelectedChild(childPosition);
        owner.presenter.selectChild(groupPosition, childPosition);
        // Returning false reports the click as not consumed.
        return false;
    }
}
