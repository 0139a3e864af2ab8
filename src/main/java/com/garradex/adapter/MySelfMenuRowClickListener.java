/*
 * Carries one menu row's position to the menu adapter's ItemClickListener, along with the tapped
 * view.
 */
package com.garradex.adapter;

import android.view.View;

class MySelfMenuRowClickListener implements View.OnClickListener {

	final ItemClickListener listener;
	final int position;

	MySelfMenuRowClickListener(ItemClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listener.onItemClick(v, position);
	}
}
