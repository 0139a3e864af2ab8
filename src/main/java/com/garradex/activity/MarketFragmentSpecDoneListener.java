/*
 * Cart callback for the attribute dialog; it ignores the message text and only redraws the market
 * tab's product list.
 */
package com.garradex.activity;

import com.garradex.util.CartCallback;

class MarketFragmentSpecDoneListener implements CartCallback {

    final MarketFragmentProductListener owner;

    MarketFragmentSpecDoneListener(MarketFragmentProductListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCartMessage(final String message) {
        owner.owner.productAdapter.notifyDataSetChanged();
    }
}
