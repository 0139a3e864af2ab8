/*
 * Shows the returned goods of a refund in activity_uorderrefunddetails_item rows. Each row has an
 * image loaded through ImageLoader, the product name, SKU attributes, price and returned amount.
 * Rows have no click handling, and setDetails replaces the list and redraws.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.URefundDetail;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The returned goods of a refund: image, name, spec, unit price and returned quantity.
 */
public class RefundBodyAdapter extends BaseAdapter {

	private Context context;
	private List<URefundDetail.Detail> details = new ArrayList<URefundDetail.Detail>();

	public RefundBodyAdapter(Context context) {
		this.context = context;
	}

	public void setDetails(List<URefundDetail.Detail> details) {
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.details = details != null ? details : new ArrayList<URefundDetail.Detail>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled one. Every field below is set on
		// each bind, so nothing from an earlier detail stays.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_uorderrefunddetails_item, null);
		}
		URefundDetail.Detail detail = details.get(position);
		ImageView image = ViewHolderUtil.getCachedView(convertView, R.id.iv_body);
		TextView name = ViewHolderUtil.getCachedView(convertView, R.id.tv_name);
		TextView spec = ViewHolderUtil.getCachedView(convertView, R.id.tv_spec);
		TextView price = ViewHolderUtil.getCachedView(convertView, R.id.tv_price);
		TextView amount = ViewHolderUtil.getCachedView(convertView, R.id.tv_amount);
		ImageLoader.getInstance().displayImage(detail.img, image, ImageOptions.createDisplayOptions());
		name.setText(detail.product_name);
		spec.setText(detail.product_sku_attr);
		price.setText("¥" + detail.price);
		// An amount of 3 shows as "x3".
		amount.setText("x" + detail.amount);
		return convertView;
	}
}
