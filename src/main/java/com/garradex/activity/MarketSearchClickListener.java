/*
 * Search-button handler: stores the trimmed search text in the shared UCuttingBean field, then
 * reloads the current category from UCuttingBean.mCategoryId.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UCuttingBean;

class MarketSearchClickListener implements View.OnClickListener {

    final UMarketActivity owner;

    MarketSearchClickListener(UMarketActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UCuttingBean.mSearchText = owner.searchInput.getText().toString().trim();
        // The numeric category id is turned into a String by concatenation.
        owner.presenter.loadCategory(owner.context, UCuttingBean.mCategoryId + "");
    }
}
