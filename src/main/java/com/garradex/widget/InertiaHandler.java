/*
 * Steps the picker's scrollOffset toward zero once per message and redraws it. Each step moves the
 * offset 2 units toward zero. Once the offset is within 2, it snaps to zero and the running
 * scrollTask is cancelled.
 */
package com.garradex.widget;

import android.os.Handler;
import android.os.Message;

class InertiaHandler extends Handler {
	final PickerView pickerView;

	InertiaHandler(PickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override  
	public void handleMessage(Message msg) {  
		
		// 偏移量每次向 0 靠近 2，足够小时停止滚动
		if (Math.abs(this.pickerView.scrollOffset)<2.0f) {
				this.pickerView.scrollOffset=0.0f;
				// Only a running task is cancelled and reported, so later messages that arrive
				// after scrollTask is cleared do not call onScrollStopped again.
				if (this.pickerView.scrollTask!=null) {
					this.pickerView.scrollTask.cancel(); 
					this.pickerView.scrollTask=null; 
					this.pickerView.onScrollStopped();
				}
			}else{
			// Subtracts sign(offset) * 2. For example, 7.5 becomes 5.5, and -3 becomes -1, which
			// is under 2, so the next message zeroes it.
			this.pickerView.scrollOffset=this.pickerView.scrollOffset-this.pickerView.scrollOffset/Math.abs(this.pickerView.scrollOffset)*2;
			}
			
		this.pickerView.invalidate();
		
	}  
}
