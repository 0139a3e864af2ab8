/*
 * Changes a screening tag's background when it is toggled: the selected drawable when it is
 * checked and the normal drawable when it is not. It acts on the button it was built with, which
 * ScreenTagAdapter passes as the same toggle it listens to.
 */
package com.garradex.adapter;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.lamzuan.u.R;

class TagCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ScreenTagAdapter adapter;
	private final ToggleButton button;

	TagCheckedListener(ScreenTagAdapter adapter, ToggleButton button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			button.setBackgroundResource(R.drawable.screening_tags_selector);
		} else {
			button.setBackgroundResource(R.drawable.screening_tags_normal);
		}
	}
}
