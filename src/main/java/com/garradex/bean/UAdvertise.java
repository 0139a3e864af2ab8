/*
 * One carousel image with the action to run when it is tapped. Only the image URL has a setter, so
 * the action is fixed once mapped.
 */
package com.garradex.bean;

/**
 * 轮播图
 */
public class UAdvertise {
    private String icon_url; // 图片
    private UAction action; // 点击动作

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public UAction getAction() {
        return action;
    }
}
