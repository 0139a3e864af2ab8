/*
 * Touch handler that pauses the advertisement auto-switch while a finger is down or moving, and
 * restarts it on release or cancel.
 */
package com.garradex.util;

import android.view.MotionEvent;
import android.view.View;

class TouchPauseListener implements View.OnTouchListener {
	final AutoSwitchPicHolder holder;

	TouchPauseListener(AutoSwitchPicHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			holder.switchTask.stop();
			break;

		case MotionEvent.ACTION_UP:
			holder.switchTask.start();
			break;

		case MotionEvent.ACTION_MOVE:
			holder.switchTask.stop();
			break;

		case MotionEvent.ACTION_CANCEL:
			holder.switchTask.start();
			break;
		}
		// Returning false leaves the event unconsumed, so the pager still receives it for swiping
		// and clicks.
		return false;
	}
}
