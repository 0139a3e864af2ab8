package com.garradex.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one cutting row, found once and stored as the row's tag.
 */
class CuttingViewHolder2 {
	TextView nameView;
	TextView editButton;
	TextView deleteButton;
	LinearLayout contentLayout;
	LinearLayout editLayout;
	final CuttingListAdapter3 adapter;

	CuttingViewHolder2(CuttingListAdapter3 adapter) {
		this.adapter = adapter;
	}
}
