/*
 * Click handler for a channel row's open button. On tap it looks up the channel at its stored
 * position and has BProductDetailActivity set that channel's sale status to "1".
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.activity.BProductDetailActivity;

class ChannelOpenClickListener implements View.OnClickListener {
	final ChannelListAdapter adapter;
	private final int position;
	
	ChannelOpenClickListener(ChannelListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
    public void onClick(View v) {
		((BProductDetailActivity) adapter.context).setChannelSaleStatus(adapter.channels.get(position).getId(), "1");
		
    }
}
