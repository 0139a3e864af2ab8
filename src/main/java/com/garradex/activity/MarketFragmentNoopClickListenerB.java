/*
 * A second market-tab click handler with an empty onClick; taps routed here have no effect.
 */
package com.garradex.activity;

import android.view.View;

class MarketFragmentNoopClickListenerB implements View.OnClickListener {

    final UMarketFragment owner;

    MarketFragmentNoopClickListenerB(UMarketFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
    }
}
