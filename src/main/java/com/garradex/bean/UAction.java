package com.garradex.bean;

/**
 * 点击动作 of an advertise or promotion; ActionRouter switches on id.
 */
public class UAction {
    public int id; // 动作类型
    public Parameter parameter; // 动作参数

    public static class Parameter {
        public String url; // 网址
        public String title; // 标题
        public String productId; // 商品id
        public int brandId; // 品牌id
    }
}
