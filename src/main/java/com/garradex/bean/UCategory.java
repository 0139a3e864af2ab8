/*
 * Maps the C_Category response to the category list. Each entry carries its id, its name and two
 * icons, one for the normal state and one for the selected state.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 商品分类 (C_Category, whole body).
 */
public class UCategory {
    private List<brand> CallInfo; // 分类

    public List<brand> getCallInfo() {
        return CallInfo;
    }

    /** 分类 */
    public static class brand {
        private String id; // 分类id
        private String name; // 分类名字
        private String icon_url; // 图标
        /**
         * Shown in place of icon_url while the category is selected.
         */
        private String click_icon_url; // 选中时的图标

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getClick_icon_url() {
            return click_icon_url;
        }
    }
}
