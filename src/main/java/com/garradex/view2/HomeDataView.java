/*
 * Stores home-screen data through one setter per list: products, new products, sales,
 * advertisements, middle functions and promotions. Only products and promotions can be read back.
 */
package com.garradex.view2;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct;
import com.garradex.bean.UPromotion;

import java.util.List;

public interface HomeDataView {
    List<UProduct.Product> getAllProduct();
    /**
     * Products, new products and sales share the UProduct.Product type.
     */
    void setProductList(List<UProduct.Product> productList);
    void setNewProductList(List<UProduct.Product> productList);
    void setAdvertiseList(List<UAdvertise> advertiseLis);
    void setMiddleFunctionList(List<UMiddleFunction> middleFunctionLis);
    void setPromotionList(List<UPromotion> promotionList);
    List<UPromotion> getPromotionList();
    void setSalesList(List<UProduct.Product> salesList);
}
