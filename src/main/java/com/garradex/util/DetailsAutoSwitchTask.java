/*
 * Moves the holder's ViewPager on by one page every three seconds while autoSwitchEnabled is set.
 * The task reschedules itself after each run.
 */
package com.garradex.util;

class DetailsAutoSwitchTask implements Runnable {
	
	final DetailsAutoSwitchPicHolder holder;
	
	DetailsAutoSwitchTask(DetailsAutoSwitchPicHolder holder){
		this.holder=holder;
	}
	/**
	 * 启动自动切换任务
	 */
	public void start() {
		if (holder.autoSwitchEnabled) {
			// Removing pending posts first keeps repeated start calls from queuing several timers.
			stop();
			AppUtils.postDelayed(this, 3 * 1000);
		}
	}

	/**
	 * 停止自动切换任务
	 */
	public void stop() {
		AppUtils.removeCallbacks(this);
	}

	@Override
	public void run() {
		int item = holder.viewPager.getCurrentItem();
		item++;
		holder.viewPager.setCurrentItem(item);
		if (holder.autoSwitchEnabled) {
			AppUtils.postDelayed(this, 3 * 1000);
		}
	}

}
