package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Product entry; list getters other than getActivity_info return null when unset.
 */
public class UProduct$Product {
    private List<UProduct$activityInfo> activity_info;
    public UProductAttributeList attribute_list;
    private int brand_id;
    private String brandname;
    private String channel_price; // 价格
    private int[] checkIndex;
    private int collection_status; // 收藏状态
    private List<String> detail_imgs;
    private int enterprise_id;
    private String icon_url; // icon图
    private int id; // 商品id
    private boolean isSelect;
    private String is_show;
    private String mass_packing;
    private String name; // 商品名字
    public String origin_channel_price;
    private int parent_brand_id;

    private String parent_brand_name;

    private String remark;
    private String rich_text_url; // 富文本
    private String sales_valume;
    public String sales_valume_string; // 销量字符串
    private List<String> scroller_imgs; // 展示图
    private List<UProduct$skuInfo> sku_info;
    private float sort_price;
    private String standardCheckIndex;
    public List<UProductStandard> standard_list; // 商品属性-规格
    /**
     * Owning UProduct, fixed at construction and not read in this class.
     */
    final UProduct product;

    public UProduct$Product(UProduct product) {
        this.product = product;
        // A new product starts selected and stays so until setSelect(false).
        this.isSelect = true;
    }

    /**
     * Replaces a null activity list with a new empty ArrayList and keeps it, so this never returns
     * null and items added to the returned list stay on the product.
     */
    public List<UProduct$activityInfo> getActivity_info() {
        if (activity_info == null) {
            activity_info = new ArrayList<>();
        }
        return activity_info;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getChannel_price() {
        return channel_price;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show in this product.
     */
    public int[] getCheckIndex() {
        return checkIndex;
    }

    public int getCollection_status() {
        return collection_status;
    }

    public List<String> getDetail_imgs() {
        return detail_imgs;
    }

    public int getEnterprise_id() {
        return enterprise_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getId() {
        return id;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getMass_packing() {
        return mass_packing;
    }

    public String getName() {
        return name;
    }

    public int getParent_brand_id() {
        return parent_brand_id;
    }

    public String getParent_brand_name() {
        return parent_brand_name;
    }

    /** 商品id */
    public Integer getProductId() {
        // Boxed copy of the int id, so it is 0 rather than null when unset.
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getRich_text_url() {
        return rich_text_url;
    }

    public String getSales_valume() {
        return sales_valume;
    }

    public String getSales_valume_string() {
        return sales_valume_string;
    }

    public List<String> getScroller_imgs() {
        return scroller_imgs;
    }

    public boolean getSelect() {
        return isSelect;
    }

    public List<UProduct$skuInfo> getSku_info() {
        return sku_info;
    }

    /**
     * Boxed from the primitive field; it is 0.0 when unset, never null.
     */
    public Float getSort_price() {
        return sort_price;
    }

    public String getStandardCheckIndex() {
        return standardCheckIndex;
    }

    public void setActivity_info(List<UProduct$activityInfo> activity_info) {
        this.activity_info = activity_info;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setChannel_price(String channel_price) {
        this.channel_price = channel_price;
    }

    /**
     * Keeps the caller's array rather than a copy.
     */
    public void setCheckIndex(int[] checkIndex) {
        this.checkIndex = checkIndex;
    }

    public void setCollection_status(int collection_status) {
        this.collection_status = collection_status;
    }

    public void setDetail_imgs(List<String> detail_imgs) {
        this.detail_imgs = detail_imgs;
    }

    public void setEnterprise_id(int enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setMass_packing(String mass_packing) {
        this.mass_packing = mass_packing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_brand_id(int parent_brand_id) {
        this.parent_brand_id = parent_brand_id;
    }

    public void setParent_brand_name(String parent_brand_name) {
        this.parent_brand_name = parent_brand_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRich_text_url(String rich_text_url) {
        this.rich_text_url = rich_text_url;
    }

    public void setSales_valume(String sales_valume) {
        this.sales_valume = sales_valume;
    }

    public void setSales_valume_string(String sales_valume_string) {
        this.sales_valume_string = sales_valume_string;
    }

    public void setScroller_imgs(List<String> scroller_imgs) {
        this.scroller_imgs = scroller_imgs;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSku_info(List<UProduct$skuInfo> sku_info) {
        this.sku_info = sku_info;
    }

    public void setSort_price(float sort_price) {
        this.sort_price = sort_price;
    }

    public void setStandardCheckIndex(String standardCheckIndex) {
        this.standardCheckIndex = standardCheckIndex;
    }
}
