/*
 * Shows a fixed array of menu titles, one row each. The row at markedPosition gets the
 * u6_menu_marked colour and every other row gets u6_menu_text. A row tap passes its position to
 * the ItemClickListener, and setMarkedPosition moves the mark and redraws.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

/**
 * The rows of the "my" tab's menu. The marked row's title is drawn in the mark colour.
 */
public class MySelfMenuAdapter extends BaseAdapter {

	private Context context;
	private String[] titles;
	private ItemClickListener listener;
	/**
	 * -1 matches no position, so no row is marked until setMarkedPosition is called.
	 */
	private int markedPosition = -1;

	public MySelfMenuAdapter(Context context, String[] titles, ItemClickListener listener) {
		this.context = context;
		this.titles = titles;
		this.listener = listener;
	}

	public void setMarkedPosition(int position) {
		this.markedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_umyself_item, null);
		}
		TextView titleText = ViewHolderUtil.getCachedView(convertView, R.id.tv_menu_title);
		titleText.setText(titles[position]);
		// The colour is set in both cases on every bind, so a recycled row that was marked loses
		// its colour.
		titleText.setTextColor(context.getResources().getColor(
				position == markedPosition ? R.color.u6_menu_marked : R.color.u6_menu_text));
		convertView.setOnClickListener(new MySelfMenuRowClickListener(listener, position));
		return convertView;
	}
}
