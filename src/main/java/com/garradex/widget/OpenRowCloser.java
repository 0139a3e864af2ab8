package com.garradex.widget;

import android.database.DataSetObserver;

/**
 * The adapter of a SwipeListView changed: the row slid open closes.
 */
class OpenRowCloser extends DataSetObserver {
	final SwipeListView listView;

	OpenRowCloser(SwipeListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.closeOpenRow();
	}

	@Override
	public void onInvalidated() {
		listView.closeOpenRow();
	}
}
