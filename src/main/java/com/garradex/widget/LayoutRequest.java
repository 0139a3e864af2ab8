package com.garradex.widget;

import android.view.View;

/**
 * Lays a view out again on the next animation frame (a HorizontalListView's fling goes on).
 */
class LayoutRequest implements Runnable {
	final View view;

	LayoutRequest(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.requestLayout();
	}
}
