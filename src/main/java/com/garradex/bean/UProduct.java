/*
 * Holds product, promotion, banner and function-area lists, with nested beans for products, their
 * activity rules and SKUs. The outer getters turn an empty list into null and store that null
 * back, so after one read the field stays null until a setter runs again. Several nested getters
 * also write defaults into their fields on first read: an empty activity list, an empty uniform
 * price, an empty attr in place of "[]" and "0.0" for a missing sell price. Each Product starts
 * selected, whichever constructor builds it.
 */
package com.garradex.bean;

import java.util.List;
import java.util.ArrayList;

public class UProduct {
    private List<UAdvertise> advertise_list; // 轮播图列表
    /**
     * The three product lists share the Product element type and differ only in which field their
     * getters and setters use.
     */
    private List<Product> market_product_list;
    private List<UMiddleFunction> middle_function_area;
    private List<Product> news_product_list;
    private List<Product> product_list;
    private List<UPromotion> promotion_list;

    // 空列表一律当作 null 返回
    public List<UAdvertise> getAdvertiseList() {
        // Example: a list of size 0 is cleared, which changes nothing, and the field is then set
        // to null, so this call and every later one return null; a list with items comes back as
        // the same reference.
        if (advertise_list != null && advertise_list.size() == 0) {
            advertise_list.clear();
            advertise_list = null;
        }
        return advertise_list;
    }

    public List<Product> getMarket_product_list() {
        if (market_product_list != null && market_product_list.size() == 0) {
            market_product_list.clear();
            market_product_list = null;
        }
        return market_product_list;
    }

    public List<UMiddleFunction> getMiddle_function_area() {
        if (middle_function_area != null && middle_function_area.size() == 0) {
            middle_function_area.clear();
            middle_function_area = null;
        }
        return middle_function_area;
    }

    /**
     * The getter and setter say new_ while the field is news_product_list; both go through that
     * same field.
     */
    public List<Product> getNew_product_list() {
        if (news_product_list != null && news_product_list.size() == 0) {
            news_product_list.clear();
            news_product_list = null;
        }
        return news_product_list;
    }

    /**
     * Read with getProductLists but written with setLists; both use product_list.
     */
    public List<Product> getProductLists() {
        if (product_list != null && product_list.size() == 0) {
            product_list.clear();
            product_list = null;
        }
        return product_list;
    }

    public List<UPromotion> getPromotion_list() {
        if (promotion_list != null && promotion_list.size() == 0) {
            promotion_list.clear();
            promotion_list = null;
        }
        return promotion_list;
    }

    /**
     * Setters keep the given reference, so an empty list set again is turned into null by the next
     * get.
     */
    public void setAdvertiseList(List<UAdvertise> advertise_list) {
        this.advertise_list = advertise_list;
    }

    public void setLists(List<Product> product_list) {
        this.product_list = product_list;
    }

    public void setMarket_product_list(List<Product> market_product_list) {
        this.market_product_list = market_product_list;
    }

    public void setMiddle_function_area(List<UMiddleFunction> middle_function_area) {
        this.middle_function_area = middle_function_area;
    }

    public void setNew_product_list(List<Product> news_product_list) {
        this.news_product_list = news_product_list;
    }

    public void setPromotion_list(List<UPromotion> promotion_list) {
        this.promotion_list = promotion_list;
    }


/**
 * One activity rule of a product; every field is text except the int type.
 */
public static class activityInfo {
    private String condition;
    private String discount;
    private String rewards;
    private int type;
    private String uniform_price;
    private String unit;

    /** 条件 */
    public String getCondition() {
        return condition;
    }

    /** 折扣 */
    public String getDiscount() {
        return discount;
    }

    /** 赠品 */
    public String getRewards() {
        return rewards;
    }

    /** 活动类型 */
    public int getType() {
        return type;
    }

    public String getUniform_price() {
        // A null uniform_price becomes "" and is stored, so the field stays non-null until
        // setUniform_price(null); the other getters here return null as stored.
        if (uniform_price == null) {
            uniform_price = "";
        }
        return uniform_price;
    }

    /** 单位 */
    public String getUnit() {
        return unit;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniform_price(String uniform_price) {
        this.uniform_price = uniform_price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

/**
 * Product entry used by all three product lists, carrying display data, a selection flag and SKU
 * data.
 */
public static class Product {
    private List<activityInfo> activity_info;
    /**
     * attribute_list, origin_channel_price, sales_valume_string and standard_list are public, so
     * they can be changed without the setters.
     */
    public UProductAttributeList attribute_list;
    private int brand_id;
    private String brandname;
    private String channel_price; // 价格
    /**
     * getCheckIndex and setCheckIndex pass the array reference itself, so writing its elements
     * changes this product's state.
     */
    private int[] checkIndex;
    private int collection_status; // 收藏状态
    private List<String> detail_imgs;
    private int enterprise_id;
    private String icon_url; // icon图
    private int id; // 商品id
    /**
     * Set true by both constructors and changed only through setSelect.
     */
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
    private List<skuInfo> sku_info;
    /**
     * Stored as a float and returned boxed as Float by getSort_price; it reads 0.0 when unset.
     */
    private float sort_price;
    private String standardCheckIndex;
    public List<UProductStandard> standard_list; // 商品属性-规格
    /**
     * Owner reference, null when the no-argument constructor is used; nothing in this class reads
     * it.
     */
    final UProduct product;

    /** Gson builds products through this one, so they start selected as well. */
    public Product() {
        this(null);
    }

    public Product(UProduct product) {
        this.product = product;
        // Both constructors end here, so every Product starts with isSelect true.
        this.isSelect = true;
    }

    public List<activityInfo> getActivity_info() {
        // Creates and stores an empty list when null, so callers always get a non-null list, and
        // items they add stay on this product.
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
        // Same value as getId, boxed to Integer; never null because id is a primitive.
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

    public List<skuInfo> getSku_info() {
        return sku_info;
    }

    public Float getSort_price() {
        return sort_price;
    }

    public String getStandardCheckIndex() {
        return standardCheckIndex;
    }

    public void setActivity_info(List<activityInfo> activity_info) {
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

    public void setSku_info(List<skuInfo> sku_info) {
        this.sku_info = sku_info;
    }

    public void setSort_price(float sort_price) {
        this.sort_price = sort_price;
    }

    public void setStandardCheckIndex(String standardCheckIndex) {
        this.standardCheckIndex = standardCheckIndex;
    }
}

/**
 * One SKU with a text attribute and a text sell price; its only constructor takes the owning
 * UProduct.
 */
public static class skuInfo {
    private String attr;
    private int id;
    private String sellprice;
    final UProduct product;

    public skuInfo(UProduct product) {
        this.product = product;
    }

    public String getAttr() {
        // Only the literal "[]" is overwritten with "" in the field; null and any other text are
        // returned unchanged. Example: attr "[]" returns "" on this call and every later one.
        if ("[]".equals(attr)) {
            attr = "";
        }
        return attr;
    }

    public int getId() {
        return id;
    }

    public String getSellprice() {
        // A null price becomes the text "0.0" and is stored, so later reads see "0.0" until
        // setSellprice(null).
        if (sellprice == null) {
            sellprice = "0.0";
        }
        return sellprice;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }
}
}
