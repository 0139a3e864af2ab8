/*
 * Feeds a list of image URLs to an AdapterView on the refund details screen. setImages swaps in
 * the list and notifies the view, and getView loads each URL into a row's image view through
 * Universal Image Loader.
 */
package com.garradex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garradex.util.ImageOptions;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a refund, by address; the item is the address.
 */
class ImageAdapter extends BaseAdapter {

	final UOrderRefundDetailsActivity activity;
	/**
	 * Starts empty, so getCount is 0 before setImages; setImages keeps the caller's list
	 * reference.
	 */
	private List<String> images = new ArrayList<String>();

	ImageAdapter(UOrderRefundDetailsActivity activity) {
		this.activity = activity;
	}

	public void setImages(List<String> images) {
		this.images = images;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; a reused row keeps its
			// layout and just gets a new image.
			convertView = View.inflate(activity, R.layout.activity_uorderrefunddetails_image_item, null);
		}
		ImageView image = ViewHolderUtil.getCachedView(convertView, R.id.iv_image);
		ImageLoader.getInstance().displayImage(images.get(position), image, ImageOptions.createDisplayOptions());
		return convertView;
	}
}
