package com.garradex.bean;

import java.util.List;

/**
 * Fields are public and read directly; prices are doubles and read 0.0 when absent.
 */
public class UProductAttributeList$SkuPath {

    public String attr;

    public double basic_price;

    public String product_id;

    /** 商品价格 */
    public double sellprice;

    public List<UProductAttributeList$SkuPath$SkuAttrInfo> sku_attr_info;

    public int sku_id;

    final UProductAttributeList list;

    public UProductAttributeList$SkuPath(UProductAttributeList list) {
        this.list = list;
    }
}
