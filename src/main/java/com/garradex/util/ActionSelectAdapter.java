/*
 * Backs the list inside ActionSelectDialog. It holds the option strings and draws each one as a
 * row whose click area gets a listener carrying this adapter and that row's position. setData
 * swaps in the list, the chosen index and the callback together, then refreshes the view.
 */
package com.garradex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

class ActionSelectAdapter extends BaseAdapter
{
	final ActionSelectDialog dialog;
	private List<String> items;
	private Context context;
	int selectedPosition = 0;

	ActionSelectListener listener;

	public ActionSelectAdapter(ActionSelectDialog dialog, Context context)
	{
		this.dialog = dialog;
		this.context = context;
		items = new ArrayList<String>();
	}

	public void setData(List<String> result, int selected, ActionSelectListener listener)
	{
		this.listener = listener;
		// Keeps the caller's list object itself, not a copy.
		this.items = result;
		selectedPosition = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container)
	{

		// Inflates a row only when ListView offers no recycled one. ViewHolderUtil caches the
		// child lookups in the row's tag, so rebinding skips findViewById.
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.view_actionselect_item, null);
		}

		RelativeLayout layout = ViewHolderUtil.getCachedView(convertView, R.id.checked_layout);
		TextView timeView = ViewHolderUtil.getCachedView(convertView, R.id.time_text);

		timeView.setText(items.get(position));

		// Each bind creates a new listener, which ties a recycled row to the position it now
		// shows.
		layout.setOnClickListener(new SelectItemClickListener(this, position));

		return convertView;
	}
}
