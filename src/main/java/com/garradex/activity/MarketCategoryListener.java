/*
 * Passes the index of a second-level brand chosen in the market activity to the presenter's
 * selectBrand.
 */
package com.garradex.activity;

import com.garradex.adapter.SecondBrandSelectListener;

class MarketCategoryListener implements SecondBrandSelectListener {

    final UMarketActivity owner;

    MarketCategoryListener(UMarketActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onBrandSelected(int i) {
        owner.presenter.selectBrand(i);
    }
}
