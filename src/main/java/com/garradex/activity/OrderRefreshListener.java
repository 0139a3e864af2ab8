package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

/**
 * Pull down reloads the first page of orders; pull up asks for the next page.
 */
class OrderRefreshListener implements PullToRefreshListener {

	final UOrderListActivity activity;

	OrderRefreshListener(UOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		activity.presenter.loadOrders(20, true, activity);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		activity.pageNo++;
		activity.presenter.loadMoreOrders(20, (activity.pageNo - 1) * 20, activity);
	}
}
