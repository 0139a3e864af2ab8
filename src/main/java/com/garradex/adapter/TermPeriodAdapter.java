/*
 * Shows term periods as a grid of toggle buttons with a single picked row. Each bind sets the
 * button's three texts to the period name and decides its checked state. A row at selectedPosition
 * takes selectedChecked, and every other row takes allChecked. Each bind also attaches a new
 * TermPeriodCheckListener and TermPeriodClickListener, which update selectedChecked,
 * selectedPosition and checkedPosition.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.garradex.bean.UStatement.TermPeriodList;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class TermPeriodAdapter extends BaseAdapter {
	private Context context;
	List<TermPeriodList> items;

	private boolean allChecked=false;
	/**
	 * Package-private because TermPeriodCheckListener sets it directly as well as through
	 * setSelection.
	 */
	boolean selectedChecked= false;
	/**
	 * Defaults to row 0, which is the one row that reads selectedChecked before any selection is
	 * made.
	 */
	private int selectedPosition = 0;
	/**
	 * Holds -1 when no row is picked. The click listener and setAllChecked write it, and
	 * getCheckedPosition reads it.
	 */
	int checkedPosition = -1;
	
	public TermPeriodAdapter(Context context,List<TermPeriodList> items ) {
		super();
		this.context = context;
		this.items = items;
	}

	public int getCheckedPosition(){
		return checkedPosition;
	}

	/**
	 * The check listener calls this on a check; with position 3 and true, the next bind shows row
	 * 3 checked and the rest at allChecked.
	 */
	public void setSelection(int position, boolean checked){
		notifyDataSetChanged();
		selectedPosition = position;
		selectedChecked = checked;
	}

	
	/**
	 * Clears selectedChecked, so the row at selectedPosition shows unchecked even when is_checked
	 * is true, and the picked row, so none is picked.
	 */
	public void setAllChecked(boolean is_checked){
		allChecked=is_checked;
		selectedChecked= false;
		checkedPosition = -1;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list becomes an empty one, giving a count of 0.
		if(items==null){
			items = new ArrayList<TermPeriodList>();
		}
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
		final TermPeriodList item = items.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_uscreening_childtags_item, null);
		}
		ToggleButton tagsView = (ToggleButton) ViewHolderUtil.getCachedView(convertView, R.id.tv_tag);
		tagsView.setText(item.name);
		tagsView.setTextOn(item.name);
		tagsView.setTextOff(item.name);	
		// Only one row at a time can differ from the allChecked state.
		if(position==selectedPosition){
			tagsView.setChecked(selectedChecked);
		}else{
			tagsView.setChecked(allChecked);
		}
		tagsView.setOnCheckedChangeListener(new TermPeriodCheckListener(this, tagsView, position));
		tagsView.setOnClickListener(new TermPeriodClickListener(this, tagsView, position));	
		return convertView;
	}
}
