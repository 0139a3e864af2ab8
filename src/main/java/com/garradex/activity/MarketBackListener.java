/*
 * Back-button handler for the market activity; a tap finishes the activity and does nothing else.
 */
package com.garradex.activity;

import android.view.View;

class MarketBackListener implements View.OnClickListener {

    final UMarketActivity owner;

    MarketBackListener(UMarketActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.finish();
    }
}
