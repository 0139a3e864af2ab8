package com.garradex.widget;

/**
 * Slides the head (or foot) of a PullToRefreshLayout back once its result has been shown.
 */
class HideIndicatorTask implements Runnable {
	final PullToRefreshLayout layout;
	private final boolean head;

	HideIndicatorTask(PullToRefreshLayout layout, boolean head) {
		this.layout = layout;
		this.head = head;
	}

	@Override
	public void run() {
		layout.hideIndicator(head);
	}
}
