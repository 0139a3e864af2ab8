/*
 * Click handler for a channel row's close button. On tap it reads the channel at its stored
 * position from the adapter's list and has BProductDetailActivity set that channel's sale status
 * to "0".
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.activity.BProductDetailActivity;

class ChannelCloseClickListener implements View.OnClickListener {
	final ChannelListAdapter adapter;
	private final int position;
	
	ChannelCloseClickListener(ChannelListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
    public void onClick(View v) {
		((BProductDetailActivity) adapter.context).setChannelSaleStatus(adapter.channels.get(position).getId(), "0");
		
    }
}
