/*
 * Forwards the group position of a brand picked on the market tab to the presenter's showBrand.
 */
package com.garradex.activity;

import com.garradex.adapter.BrandSelectListener;

class MarketFragmentCategoryListener implements BrandSelectListener {

    final UMarketFragment owner;

    MarketFragmentCategoryListener(UMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBrandSelected(int group_pos) {
        owner.presenter.showBrand(group_pos);
    }
}
