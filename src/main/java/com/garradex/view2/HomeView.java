package com.garradex.view2;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct;
import com.garradex.bean.UPromotion;

import java.util.List;

/**
 * Extends BaseView. Banner and category loading are separate pairs, and showHomeEmpty sits beside
 * the inherited showEmpty.
 */
public interface HomeView extends BaseView {
    void showBannerLoading();
    void hideBannerLoading();
    void showCategoryLoading();
    void hideCategoryLoading();
    void showHomeEmpty();
    void refreshHome();
    // 显示广告
    void showAdvertise(List<UAdvertise> advertiseList);
    // 显示中间功能
    void showMiddleFunctions(List<UMiddleFunction> middleFunctionList);
    // 显示最新商品
    void showNewProducts(List<UProduct.Product> productList);
    // 显示促销商品
    void showPromotions(List<UPromotion> promotionList);
    // 显示代销商品
    void showSales(List<UProduct.Product> supplyList);
    // 显示推荐商品
    void showProducts(List<UProduct.Product> productList);
}
