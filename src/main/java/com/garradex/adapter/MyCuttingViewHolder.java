/*
 * Holds the views of one cutting_item_me row, filled once at inflation by MyCuttingAdapter and
 * reused through the view tag.
 */
package com.garradex.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class MyCuttingViewHolder {
	TextView nameView;
	TextView editButton;
	TextView deleteButton;
	LinearLayout contentLayout;
	LinearLayout editLayout;
	final MyCuttingAdapter adapter;

	MyCuttingViewHolder(MyCuttingAdapter adapter) {
		this.adapter = adapter;
	}
}
