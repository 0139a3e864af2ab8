/*
 * Pauses the holder's auto-switch task while a finger is down and restarts it on release or
 * cancel.
 */
package com.garradex.util;

import android.view.MotionEvent;
import android.view.View;

class PicTouchListener implements View.OnTouchListener {

	
	final DetailsAutoSwitchPicHolder holder;
	
	PicTouchListener(DetailsAutoSwitchPicHolder holder){
	this.holder=holder;
}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			/**
			 * 手指按在屏幕上，取消自动切换任务
			 */
			holder.autoSwitchTask.stop();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			/**
			 * 手指抬起，继续执行自动切换任务
			 */
			holder.autoSwitchTask.start();
			break;

		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the pager still handles it and the user
		// can swipe.
		return false;
	}
}
