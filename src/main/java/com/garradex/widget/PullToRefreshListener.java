package com.garradex.widget;

/**
 * Told by a PullToRefreshLayout when the user lets go of a pull: past the head at the top
 * (onRefresh) or past the foot at the end of the content (onLoadMore). The screen answers with
 * the layout's finishRefresh / finishLoadMore.
 */
public interface PullToRefreshListener {

	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
