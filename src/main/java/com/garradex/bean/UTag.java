package com.garradex.bean;

import java.util.List;

/**
 * 商品筛选标签 (C_ProductTags): groups of tags; group 0 is the default group.
 */
public class UTag {
    private List<GroupTags> tags; // 标签组

    public List<GroupTags> getTags() {
        return tags;
    }

    /** 标签组 */
    public static class GroupTags {
        private int id; // 标签组id
        private String title; // 标签组名字
        private List<ChildTag> child_tag; // 标签

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<ChildTag> getChild_tag() {
            return child_tag;
        }
    }

    /** 标签 */
    public static class ChildTag {
        private int id; // 标签id
        private String title; // 标签名字

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
