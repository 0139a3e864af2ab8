/*
 * Click handler for the market tab whose onClick is empty, so views it is attached to react to
 * nothing.
 */
package com.garradex.activity;

import android.view.View;

class MarketFragmentNoopClickListenerA implements View.OnClickListener {

    final UMarketFragment owner;

    MarketFragmentNoopClickListenerA(UMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
