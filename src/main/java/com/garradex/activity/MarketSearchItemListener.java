/*
 * Category pick in the market activity: saves the trimmed search text to UCuttingBean before
 * loading the chosen category id, so the latest text is stored before each category load.
 */
package com.garradex.activity;

import com.garradex.adapter.CategorySelectListener;
import com.garradex.bean.UCuttingBean;

class MarketSearchItemListener implements CategorySelectListener {

    final UMarketActivity owner;

    MarketSearchItemListener(UMarketActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCategorySelected(String id) {
        UCuttingBean.mSearchText = owner.searchInput.getText().toString().trim();
        owner.presenter.loadCategory(owner.context, id);
    }
}
