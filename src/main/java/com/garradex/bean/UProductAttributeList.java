/*
 * Holds a product's attributes, each a name with its possible values, and its SKUs, each an
 * attribute combination with prices and ids; every SkuPath keeps the attribute list that owns it.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 商品属性与SKU: attribute_list of a product.
 */
public class UProductAttributeList {
    /** 属性，如尺寸大小、颜色 */
    public List<Attributes> attributes;
    /** 每个SKU的属性组合 */
    public List<SkuPath> sku_path;

    public static class Attributes {
        public String attr_name; // 属性名
        public List<String> attributes_item; // 属性值
    }

public static class SkuPath {

    public String attr;

    public double basic_price;

    public String product_id;

    /** 商品价格 */
    public double sellprice;

    public List<SkuAttrInfo> sku_attr_info;

    public int sku_id;

    final UProductAttributeList list;

    /**
     * The owning list is fixed when the SkuPath is built and cannot change afterwards.
     */
    public SkuPath(UProductAttributeList list) {
        this.list = list;
    }

    /**
     * One name/value pair of a SKU's attribute combination.
     */
    public static class SkuAttrInfo {
        public String attr_name; // 属性名
        public String attr_value; // 属性值
    }
}
}
