/*
 * Pull-to-refresh listener for the market tab; a pull schedules a reload through a new handler,
 * and load-more does nothing.
 */
package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

class MarketFragmentRefreshListener implements PullToRefreshListener {

    final UMarketFragment owner;

    MarketFragmentRefreshListener(UMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reload one second after the pull
        MarketFragmentRefreshHandler mUpdateHandler= new MarketFragmentRefreshHandler(this);
        // The what value 0 is not read; the handler reacts to any message it receives.
        mUpdateHandler.sendEmptyMessageDelayed(0, 1000);
    }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

      }
}
