package com.garradex.view2;

import com.garradex.bean.UBrand;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Holds brand and product lists. The lookups below take int positions or ids, not objects.
 */
public interface BrandDataView {
     int getBrandIndex(int currentItem);
     void setBrandList(List<UBrand> dataList);
     List<UBrand> getBrandList();
     List<UProduct.Product> getProductList();
     void setProductList(List<UProduct.Product> dataList);
     /**
      * The parameter is named circleIndex, even though the method name speaks of a brand id.
      */
     List<UProduct.Product> getProductsByBrandId(int circleIndex);
     void clearData();
     // 获取产品信息
     UProduct.Product getProductById(int productId);
}
