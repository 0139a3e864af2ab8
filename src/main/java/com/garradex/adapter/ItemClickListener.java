package com.garradex.adapter;

import android.view.View;

/**
 * A tap on one row of a list, with the row's position.
 */
public interface ItemClickListener {

	void onItemClick(View v, int position);
}
