package com.garradex.adapter;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

import com.lamzuan.u.R;

/**
 * Checking a row highlights it and makes it the selected row. Unchecking restores the
 * background, and a tap that unchecks it clears the adapter's checked flag.
 */
class TermPeriodCheckListener implements OnCheckedChangeListener {
	
	private final int position;
	private final ToggleButton button;
	final TermPeriodAdapter adapter;


	TermPeriodCheckListener(TermPeriodAdapter termPeriodAdapter, ToggleButton tagsView, int i) {
		adapter = termPeriodAdapter;
		button = tagsView;
		position = i;
	}
	
	@Override       
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {    
			button.setBackgroundResource(R.drawable.screening_tags_selector);
			// The flag is set here before setSelection, which stores the same value again.
			adapter.selectedChecked=isChecked;
			adapter.setSelection(position, adapter.selectedChecked);
		} else {
			button.setBackgroundResource(R.drawable.screening_tags_normal);
			// Only a tap clears the flag; a redraw that unchecks other rows must not.
			if (buttonView.isPressed()) {
				adapter.selectedChecked = false;
			}
		}
    }  
}
