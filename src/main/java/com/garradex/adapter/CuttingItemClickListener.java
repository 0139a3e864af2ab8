/*
 * Reports a tap on a cutting row's content area to the adapter's listener as onItemClick with the
 * row position.
 */
package com.garradex.adapter;

import android.view.View;

class CuttingItemClickListener implements View.OnClickListener {
	final MyCuttingAdapter adapter;
	private final int position;
	
	CuttingItemClickListener(MyCuttingAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
    public void onClick(View v) {
		adapter.listener.onItemClick(position);
    }
}
