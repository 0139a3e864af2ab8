/*
 * Shows the ordered lines of an order as small tiles, each with a product picture and an amount.
 * setData replaces the list by reference and redraws, and getView reuses a recycled tile when it
 * is given one. It finds the tile's views through ViewHolderUtil and starts the picture load
 * through ImageLoader.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UOrderDetails;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品缩略图: one picture and amount per ordered line, side by side.
 */
public class BodyListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so getCount returns 0 before setData runs.
	 */
	private List<UOrderDetails.orderBody> items = new ArrayList<UOrderDetails.orderBody>();

	public BodyListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<UOrderDetails.orderBody> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_body_item, null);
		}
		UOrderDetails.orderBody item = items.get(position);
		ImageView image = ViewHolderUtil.getCachedView(convertView, R.id.iv_product);
		TextView amount = ViewHolderUtil.getCachedView(convertView, R.id.tv_amount);
		// The picture is loaded from the line's image URL with the shared display options.
		ImageLoader.getInstance().displayImage(item.getImg(), image, ImageOptions.createDisplayOptions());
		// Example: an amount of 3 shows as "x3".
		amount.setText("x" + item.getAmount());
		return convertView;
	}
}
