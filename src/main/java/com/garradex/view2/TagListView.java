package com.garradex.view2;

import com.garradex.bean.UTag;

import java.util.List;

/**
 * Tag lists are read and written through the view. It does not extend BaseView.
 */
public interface TagListView {
    /**
     * Child tags are fetched by the int index of their group, not by group object.
     */
    List<UTag.ChildTag> getChildTagList(int groupIndex);
    List<UTag.GroupTags> getTagsListNoDefault();

    void setTagsList(List<UTag.GroupTags> tagList);
}
