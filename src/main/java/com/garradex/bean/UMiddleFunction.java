/*
 * One item of the home screen's middle function area, made of a name, an icon URL and the UAction
 * for a tap, exposed through getters only.
 */
package com.garradex.bean;

/**
 * 首页中部功能区的一项 (middle_function_area).
 */
public class UMiddleFunction {
    private String name; // 功能名字
    private String icon_url; // 图标
    private UAction action; // 点击动作

    public String getName() {
        return name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public UAction getAction() {
        return action;
    }
}
