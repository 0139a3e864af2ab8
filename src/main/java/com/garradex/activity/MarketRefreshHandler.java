/*
 * Performs the market activity's delayed refresh: it sets the activity's silent flag, then asks
 * the presenter to load categories again.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class MarketRefreshHandler extends Handler {

    final MarketRefreshListener owner;

    MarketRefreshHandler(MarketRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.owner.silent=true;
        owner.owner.presenter.loadCategories(owner.owner.context);
    }
}
