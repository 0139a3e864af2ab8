/*
 * Turns each Timer tick into an empty message on the given Handler, so the per-tick work runs on
 * that Handler's thread rather than the timer thread.
 */
package com.garradex.widget;

import android.os.Handler;

import java.util.TimerTask;

class HandlerTimerTask extends TimerTask {
	final PickerView pickerView;
	
	Handler mHandler;
	public HandlerTimerTask(PickerView pickerView,Handler mHandler) {
		this.pickerView = pickerView;
		this.mHandler=mHandler;
	}
	@Override
	public void run() {
		mHandler.sendMessage(mHandler.obtainMessage());
	}
}
