/*
 * Passes a value change on an OptionsPicker wheel to wheelChanged with that wheel's number, so
 * that, with linkage, the later wheels refill.
 */
package com.garradex.widget;

import android.widget.NumberPicker;

class OptionsWheelListener implements NumberPicker.OnValueChangeListener {
	final OptionsPicker picker;
	private final int wheel;

	OptionsWheelListener(OptionsPicker picker, int wheel) {
		this.picker = picker;
		this.wheel = wheel;
	}

	@Override
	public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
		picker.wheelChanged(wheel);
	}
}
