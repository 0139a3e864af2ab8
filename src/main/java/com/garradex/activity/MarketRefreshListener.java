/*
 * Pull-to-refresh listener for the market activity; a pull schedules a category reload through a
 * new handler, while load-more does nothing.
 */
package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

class MarketRefreshListener implements PullToRefreshListener {

    final UMarketActivity owner;

    MarketRefreshListener(UMarketActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reload one second after the pull
        MarketRefreshHandler mUpdateHandler= new MarketRefreshHandler(this);
        // The delay is in milliseconds; the handler ignores the message contents.
        mUpdateHandler.sendEmptyMessageDelayed(0, 1000);
    }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

      }
}
