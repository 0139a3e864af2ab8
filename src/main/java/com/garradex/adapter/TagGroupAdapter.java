/*
 * Lists tag groups; each row shows the group title above a nested grid of that group's child tags.
 * Every bind builds a new ChildTagAdapter and gives it the group's tags, the group's id and this
 * adapter's checked flag. Because of that, setChecked here reaches every child grid when the rows
 * are next bound. setGroups replaces the whole list and redraws.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UTag.ChildTag;
import com.garradex.bean.UTag.GroupTags;
import com.garradex.util.ViewHolderUtil;
import com.garradex.widget.MyGridView;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class TagGroupAdapter extends BaseAdapter {
	private Context context;
	private List<GroupTags> groups;
	/**
	 * Passed to each row's child adapter on every bind, so it checks or unchecks every tag in
	 * every group.
	 */
	private boolean checked=false;
	
	public TagGroupAdapter(Context context) {
		super();
		this.context = context;
		groups = new ArrayList<GroupTags>();
	}
	
	public void setGroups(List<GroupTags> groups){
		this.groups = groups;
		notifyDataSetChanged();
	}
	
	public void setChecked(boolean is_checked){
		checked = is_checked;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		GroupTags group = groups.get(position);
		final List<ChildTag> tags = group.getChild_tag();
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_uscreening_taglist_item, null);
		}
		ImageView ivHint = (ImageView) ViewHolderUtil.getCachedView(convertView, R.id.iv_hint);
		TextView tvTagName = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.tv_tags_name);
		MyGridView tagGridView = (MyGridView) ViewHolderUtil.getCachedView(convertView, R.id.gv_taglist);
		// A new child adapter per bind means a recycled row never keeps the previous group's tags
		// or group id.
		ChildTagAdapter childAdapter  = new ChildTagAdapter(context);
		tagGridView.setAdapter(childAdapter);
		// The tags and group id go in before the checked flag; each of the two calls notifies the
		// child adapter.
		childAdapter.setChildTags(tags,group.getId());
		childAdapter.setChecked(checked);
		View rlGroup = ViewHolderUtil.getCachedView(convertView, R.id.rl_group);
		tvTagName.setText(group.getTitle()); 
		// Every bind attaches a new TagGroupClickListener to the group header.
		rlGroup.setOnClickListener(new TagGroupClickListener(this));
		return convertView;
	}
}
