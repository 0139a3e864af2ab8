package com.garradex.activity;

import com.garradex.adapter.CategorySelectListener;
import com.garradex.bean.UBean;

class MarketFragmentSearchListener implements CategorySelectListener {

    final UMarketFragment owner;

    MarketFragmentSearchListener(UMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCategorySelected(String id) {
        // Unlike the activity version, this does not refresh the search text before loading.
        // The market tab reads the category from UBean.
        UBean.mCategoryId = Integer.valueOf(id);
        owner.presenter.loadProductsByBrand(owner.context, id);
    }
}
