/*
 * Holds grouped filter tags. Child tags are fetched by group position, and getTagsListNoDefault
 * returns every group except the first.
 */
package com.garradex.model;

import com.garradex.bean.UTag;
import com.garradex.bean.UTag.ChildTag;
import com.garradex.bean.UTag.GroupTags;
import com.garradex.view2.TagListView;

import java.util.ArrayList;
import java.util.List;

public class UScreeningModel implements TagListView {

	private List<UTag.GroupTags> mTagList = new ArrayList<UTag.GroupTags>();
	
	@Override
	public List<ChildTag> getChildTagList(int parentIndex) {
		// parentIndex must lie within the group list, or List.get throws
		// IndexOutOfBoundsException.
		return mTagList.get(parentIndex).getChild_tag();
	}

	@Override
	public void setTagsList(List<GroupTags> list) {
		this.mTagList = list;
	}

	public List<GroupTags> getTagsList() {
		return this.mTagList;
	}

	@Override
	public List<GroupTags> getTagsListNoDefault() {
		// Starts at 1 to skip the group at index 0. Four groups give three, and an empty or
		// single-group list gives an empty result.
		List<GroupTags> list = new ArrayList<UTag.GroupTags>();
		for(int i=1;i<mTagList.size();i++){
			list.add(mTagList.get(i));
		}
		return list;
	}

}
