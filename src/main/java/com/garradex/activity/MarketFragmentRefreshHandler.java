/*
 * Runs the market tab's delayed reload: when its message arrives it sets the fragment's
 * filterActive flag and asks the presenter to reload.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class MarketFragmentRefreshHandler extends Handler {

    final MarketFragmentRefreshListener owner;

    MarketFragmentRefreshHandler(MarketFragmentRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.owner.filterActive=true;
        owner.owner.presenter.reload(owner.owner.context);
    }
}
