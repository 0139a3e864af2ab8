package com.garradex.widget;

import android.database.DataSetObserver;

/**
 * The adapter of a HorizontalListView changed or lost its data.
 */
class RowsObserver extends DataSetObserver {
	final HorizontalListView listView;

	RowsObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.rowsChanged();
	}

	@Override
	public void onInvalidated() {
		listView.rowsInvalidated();
	}
}
