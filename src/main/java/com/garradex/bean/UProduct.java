package com.garradex.bean;

import java.util.List;

/**
 * Every list getter turns an empty list into null and keeps the null, so callers must test for
 * null rather than for empty; a list reference held elsewhere is dropped from this object on the
 * first read while empty, and items added to it later are not seen here.
 */
public class UProduct {
    private List<UAdvertise> advertise_list; // 轮播图列表
    private List<UProduct$Product> market_product_list;
    private List<UMiddleFunction> middle_function_area;
    private List<UProduct$Product> news_product_list;
    private List<UProduct$Product> product_list;
    private List<UPromotion> promotion_list;

    // 空列表一律当作 null 返回
    public List<UAdvertise> getAdvertiseList() {
        if (advertise_list != null && advertise_list.size() == 0) {
            advertise_list.clear();
            advertise_list = null;
        }
        return advertise_list;
    }

    public List<UProduct$Product> getMarket_product_list() {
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
     * Backed by news_product_list despite the getter name.
     */
    public List<UProduct$Product> getNew_product_list() {
        if (news_product_list != null && news_product_list.size() == 0) {
            news_product_list.clear();
            news_product_list = null;
        }
        return news_product_list;
    }

    /**
     * Reads the list stored by setLists.
     */
    public List<UProduct$Product> getProductLists() {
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

    public void setAdvertiseList(List<UAdvertise> advertise_list) {
        this.advertise_list = advertise_list;
    }

    /**
     * Stores product_list, which is read back through getProductLists.
     */
    public void setLists(List<UProduct$Product> product_list) {
        this.product_list = product_list;
    }

    public void setMarket_product_list(List<UProduct$Product> market_product_list) {
        this.market_product_list = market_product_list;
    }

    public void setMiddle_function_area(List<UMiddleFunction> middle_function_area) {
        this.middle_function_area = middle_function_area;
    }

    public void setNew_product_list(List<UProduct$Product> news_product_list) {
        this.news_product_list = news_product_list;
    }

    public void setPromotion_list(List<UPromotion> promotion_list) {
        this.promotion_list = promotion_list;
    }

}
