/*
 * Pager adapter that makes the advertisement carousel look endless. It reports a huge page count
 * whenever the holder has advertisements and maps each page position back onto the list with a
 * modulo. Each page is a new full-stretch ImageView whose picture loads through ImageLoader and
 * whose click goes to AdvertiseClickListener. AutoSwitchTask advances the pager one page at a
 * time, and TouchPauseListener pauses that switching while the user touches it.
 */
package com.garradex.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garradex.bean.UAdvertise;
import com.nostra13.universalimageloader.core.ImageLoader;

class AdvertisePagerAdapter extends PagerAdapter {
	final AutoSwitchPicHolder holder;

	AdvertisePagerAdapter(AutoSwitchPicHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example: with 3 advertisements, page 7 shows advertisement 7 % 3 = 1.
		int advertiseIndex = position % holder.advertises.size();
		ImageView view = new ImageView(AppUtils.getContext());
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(
				((UAdvertise) holder.advertises.get(advertiseIndex)).getIcon_url(),
				view, ImageOptions.createDisplayOptions());
		view.setOnClickListener(new AdvertiseClickListener(this, advertiseIndex));
		container.addView(view);
		// The holder's layoutCircles runs each time a page is created.
		holder.layoutCircles(container);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE lets the pager move forward practically without end. A null or empty
		// list yields no pages, so instantiateItem never takes a modulo by zero.
		return holder.advertises != null && !holder.advertises.isEmpty() ? Integer.MAX_VALUE : 0;
	}
}
