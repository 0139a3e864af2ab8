/*
 * Stores the tapped term-period row in the adapter. The ToggleButton has already toggled when
 * onClick runs, so a checked button stores its position and an unchecked one stores -1.
 */
package com.garradex.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ToggleButton;

class TermPeriodClickListener implements OnClickListener {
	
	private final int position;
	private final ToggleButton button;
	final TermPeriodAdapter adapter;
	

	TermPeriodClickListener(TermPeriodAdapter termPeriodAdapter, ToggleButton tagsView,
			int i) {
		adapter = termPeriodAdapter;
		button = tagsView;
		position = i;
	}

	@Override
	public void onClick(View v) {
		if(button.isChecked()){
			adapter.checkedPosition= position;
		}else{
			adapter.checkedPosition= -1;
		}
	}
}
