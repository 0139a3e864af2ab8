package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

/**
 * Pull down reloads the first page of refunds; pull up asks for the next page.
 */
class RefreshListener implements PullToRefreshListener {

	final UOrderRefundListActivity activity;

	RefreshListener(UOrderRefundListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		activity.presenter.loadRefunds(20, true);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		activity.page++;
		activity.presenter.loadMoreRefunds(20, (activity.page - 1) * 20);
	}
}
