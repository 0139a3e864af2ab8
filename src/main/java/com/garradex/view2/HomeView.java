package com.garradex.view2;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct;
import com.garradex.bean.UPromotion;

import java.util.List;

/**
 * Extends BaseView. Each home section has a method that fills it and one that hides it.
 */
public interface HomeView extends BaseView {
    void hideHotSaleProducts();
    void hideMarketProducts();
    void hideNewProducts();
    void hidePromotions();
    void hideMiddleFunctions();
    void hideAdvertise();
    // 显示广告
    void showAdvertise(List<UAdvertise> advertiseList);
    // 显示中间功能
    void showMiddleFunctions(List<UMiddleFunction> middleFunctionList);
    // 显示热销商品
    void showHotSaleProducts(List<UProduct.Product> productList);
    // 显示促销商品
    void showPromotions(List<UPromotion> promotionList);
    // 显示最新商品
    void showNewProducts(List<UProduct.Product> productList);
    // 显示商城商品
    void showMarketProducts(List<UProduct.Product> productList);
}
