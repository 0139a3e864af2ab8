package com.garradex.activity;

import com.garradex.adapter.CategorySelectListener;

class MarketFragmentSearchListener implements CategorySelectListener {

    final UMarketFragment owner;

    MarketFragmentSearchListener(UMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCategorySelected(String id) {
        // Unlike the activity version, this does not refresh the search text before loading.
        owner.presenter.loadCategory(owner.context, id);
    }
}
