/*
 * Fills include_product_detail_item2 rows from a list of channel entries, showing name, sale
 * status, discount and a ¥-prefixed price, and shows either an open or a close button by status.
 * Each button gets a listener holding this adapter and the row position. On tap the listener reads
 * the channel's id from channels and calls BProductDetailActivity.setChannelSaleStatus, with "1"
 * for open and "0" for close, so the context must be that activity.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garradex.bean.BProductDetailBean.channel;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter {

	/**
	 * Package-private, like context, so the open and close listeners can read them at click time.
	 */
	List<channel> channels;
	Context context;

	public ChannelListAdapter(Context context, List<channel> channels) {
		this.context = context;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.include_product_detail_item2, null);
		}
		
		TextView channel_name = ViewHolderUtil.getCachedView(
				convertView, R.id.channel_name);
		TextView channel_status = ViewHolderUtil.getCachedView(
				convertView, R.id.channel_status);
		TextView channel_sale = ViewHolderUtil.getCachedView(
				convertView, R.id.channel_sale);
		TextView channel_price = ViewHolderUtil.getCachedView(
				convertView, R.id.channel_price);
		
		Button btn_open = ViewHolderUtil.getCachedView(
				convertView, R.id.channel_open);
		Button btn_close = ViewHolderUtil.getCachedView(
				convertView, R.id.channel_close);

		/* 设置控件内容 */
		if (channels.get(position).getChannel_name() != null) {
			channel_name.setText(channels.get(position).getChannel_name());
		} else {
			channel_name.setText("");
		}
		// Only "0" counts as stopped and offers the open button; every other value shows the
		// on-sale status and offers the close button instead.
		if (channels.get(position).getIssale().equals("0")) {
			channel_status.setText("停售");
			
 
			btn_open.setVisibility(View.VISIBLE);
			btn_close.setVisibility(View.GONE);
		} else {
			channel_status.setText("销售中");
			
			btn_open.setVisibility(View.GONE);
			btn_close.setVisibility(View.VISIBLE);
		}
		if (channels.get(position).getChannel_discount() != null) {
			channel_sale.setText(channels.get(position).getChannel_discount() );
		} else {
			channel_sale.setText("");
		}
		// A price of "9.9" shows as "¥9.9"; null blanks the field so a recycled row shows nothing
		// stale.
		if (channels.get(position).getPrice() != null) {
			channel_price
					.setText("¥" + channels.get(position).getPrice());
		} else {
			channel_price.setText("");
		}
		
	 
		btn_open.setOnClickListener(new ChannelOpenClickListener(this, position));
		btn_close.setOnClickListener(new ChannelCloseClickListener(this, position));

		return convertView;
	}

}
