package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.garradex.bean.UTag.ChildTag;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for one tag group's child tags. Every row shows the same checked flag, and toggling
 * a row records the tag under the group id given with the list.
 */
public class ChildTagAdapter extends BaseAdapter {
	private Context context;
	private List<ChildTag> tags;	//所有的标签
	private boolean checked=false;
	int groupId;
	
	public ChildTagAdapter(Context context) {
		super();
		this.context = context;
		tags = new ArrayList<ChildTag>();
	}
	
	/**
	 * Keeps the list by reference. groupId is read by each row's listener when a tag is toggled,
	 * not when the listener is built.
	 */
	public void setChildTags(List<ChildTag> tags, int _groupId){
		this.tags = tags;
		groupId = _groupId;
		notifyDataSetChanged();
	}
	
	public void setChecked(boolean is_checked){
		checked = is_checked;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list from setChildTags turns into an empty one here, so the grid shows no rows.
		if(tags==null){
			tags = new ArrayList<ChildTag>();
		}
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
		final ChildTag tag = tags.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_uscreening_childtags_item, null);
		}
		ToggleButton tagsView = (ToggleButton) ViewHolderUtil.getCachedView(convertView, R.id.tv_tag);
		tagsView.setText(tag.getTitle());
		tagsView.setTextOn(tag.getTitle());
		tagsView.setTextOff(tag.getTitle());	
		// The checked state is set with no listener attached, so neither the new listener below nor
		// a recycled row's old one (with its own tag) reaches the ScreeningManager; the background
		// is set here as the listener would set it.
		tagsView.setOnCheckedChangeListener(null);
		tagsView.setChecked(checked);
		tagsView.setBackgroundResource(checked ? R.drawable.screening_tags_selector : R.drawable.screening_tags_normal);
		tagsView.setOnCheckedChangeListener(new ChildTagCheckListener(this, tagsView, tag));
		return convertView;
	}

}
