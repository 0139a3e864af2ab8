/*
 * One promotion image, made of an icon URL and its tap UAction.
 */
package com.garradex.bean;

/**
 * 促销图
 */
public class UPromotion {
    private String icon_url; // 图片
    private UAction action; // 点击动作

    public String getIcon_url() {
        return icon_url;
    }

    public UAction getAction() {
        return action;
    }
}
