/*
 * Runnable that moves the advertisement pager forward one page every 3000 ms by posting itself
 * again through AppUtils after each run.
 */
package com.garradex.util;

class AutoSwitchTask implements Runnable {
	final AutoSwitchPicHolder holder;

	AutoSwitchTask(AutoSwitchPicHolder holder) {
		super();
		this.holder = holder;
	}

	public void start() {
		// Removing any pending post first keeps repeated start calls from queuing two chains of
		// switches.
		this.stop();
		AppUtils.postDelayed(this, 3000);
	}

	public void stop() {
		AppUtils.removeCallbacks(this);
	}

	@Override
	public void run() {
		int currentIndex = holder.viewPager.getCurrentItem();
		holder.viewPager.setCurrentItem(currentIndex + 1);
		AppUtils.postDelayed(this, 3000);
	}

}
