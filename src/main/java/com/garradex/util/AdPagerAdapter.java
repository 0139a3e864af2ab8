/*
 * Feeds a ViewPager from holder.adList as an endless loop. The page count is huge whenever the
 * list has items, and each requested position wraps back onto the list. A new ImageView is loaded
 * through ImageLoader for every page.
 */
package com.garradex.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UAdvertise;

class AdPagerAdapter extends PagerAdapter {

	final DetailsAutoSwitchPicHolder holder;
	
	AdPagerAdapter(DetailsAutoSwitchPicHolder holder) {
		this.holder=holder;
	}
	@Override
	public int getCount() {
		if (holder.adList != null && holder.adList.size() > 0) {
			// Integer.MAX_VALUE lets the pager keep scrolling forward. A null or empty list
			// reports zero pages, so instantiateItem never takes a modulo by zero.
			return Integer.MAX_VALUE;
		} else {
			return 0;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With three ads, position 7 maps to index 1.
		int new_pos = position % (holder.adList.size());

		ImageView imageView = new ImageView(AppUtils.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		ImageLoader.getInstance().displayImage(
				((UAdvertise) holder.adList.get(new_pos)).getIcon_url(), 
				imageView,
				ImageOptions.createDisplayOptions(),
				new ImageLoadListener(this));
		container.addView(imageView);
		holder.layoutCircles(container);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}


}
