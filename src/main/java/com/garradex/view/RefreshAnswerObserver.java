package com.garradex.view;

import android.database.DataSetObserver;

/**
 * The adapter of a RefreshListView changed: the screen's answer came in.
 */
class RefreshAnswerObserver extends DataSetObserver {
	final RefreshListView listView;

	RefreshAnswerObserver(RefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.onAnswer();
	}

	@Override
	public void onInvalidated() {
		listView.onAnswer();
	}
}
