/*
 * Backs the list of ActionSheetDialog and draws each option with a check image that appears only
 * on the selected row. Row clicks go to ActionSheetItemClickListener, which updates
 * selectedPosition and calls back through listener. Both fields are therefore read from another
 * class and are package-private.
 */
package com.garradex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

class ActionSheetAdapter extends BaseAdapter
{
	final ActionSheetDialog dialog;
	private List<String> items;
	private Context context;
	/**
	 * The row drawn as checked. setData sets it from the caller's current value, and each click
	 * moves it.
	 */
	int selectedPosition = 0;

	OnItemSelectedListener listener;

	public ActionSheetAdapter(ActionSheetDialog dialog, Context context)
	{
		this.dialog = dialog;
		this.context = context;
		items = new ArrayList<String>();
	}

	public void setData(List<String> result, int selected, OnItemSelectedListener listener)
	{
		this.listener = listener;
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

		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.view_actionsheet_item, null);
		}

		RelativeLayout layout = ViewHolderUtil.getCachedView(convertView, R.id.checked_layout);
		TextView timeView = ViewHolderUtil.getCachedView(convertView, R.id.time_text);
		ImageView checkImage = ViewHolderUtil.getCachedView(convertView, R.id.checked_image);

		timeView.setText(items.get(position));

		layout.setOnClickListener(new ActionSheetItemClickListener(this, position));

		// Both branches must run on every bind because rows are recycled. Without the else, a
		// reused row would keep the check from its old position. INVISIBLE still reserves the
		// image's space in the layout.
		if (selectedPosition == position)
		{
			checkImage.setVisibility(View.VISIBLE);
			checkImage.setImageResource(R.drawable.pay_chk_selected);
		}
		else
		{
			checkImage.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
