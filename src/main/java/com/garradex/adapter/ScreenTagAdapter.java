/*
 * Shows a list of text tags as toggle buttons for a screening popup. Each toggle shows the tag
 * text in both states and changes its background through a TagCheckedListener.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenTagAdapter extends BaseAdapter {

	private Context context;
	private List<String> tags;
	private boolean checked = false;

	public ScreenTagAdapter(Context context) {
		this.context = context;
		tags = new ArrayList<String>();
	}

	public void setTags(List<String> tags) {
		// A null or empty list is ignored and the current tags stay. Otherwise the adapter's own
		// list is refilled, so the caller's list is not held.
		if (tags != null && tags.size() != 0) {
			this.tags.clear();
			this.tags.addAll(tags);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.popup_statement_screen_item, null);
		}

		ToggleButton button = ViewHolderUtil.getCachedView(convertView, R.id.tv_tag);

		button.setText(tags.get(position));
		button.setTextOn(tags.get(position));
		button.setTextOff(tags.get(position));

		// The state is reset from the checked field, which this class keeps false, so every bound
		// or recycled row starts unchecked. The reset happens before the new listener is attached.
		button.setChecked(checked);
		button.setOnCheckedChangeListener(new TagCheckedListener(this, button));

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
