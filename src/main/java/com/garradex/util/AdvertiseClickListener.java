/*
 * Click handler for one advertisement page: it looks up the advertisement at its stored index in
 * the holder's list and passes that advertisement's action to ActionRouter.
 */
package com.garradex.util;

import android.view.View;

import com.garradex.bean.UAdvertise;

class AdvertiseClickListener implements View.OnClickListener {
	final AdvertisePagerAdapter adapter;
	/**
	 * Already reduced modulo the list size by AdvertisePagerAdapter, so it always indexes inside
	 * the list.
	 */
	private final int position;

	AdvertiseClickListener(AdvertisePagerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		new ActionRouter(adapter.holder.context)
				.dispatchAction(((UAdvertise) adapter.holder.advertises.get(position))
						.getAction());
	}
}
