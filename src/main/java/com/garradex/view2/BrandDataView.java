package com.garradex.view2;

import com.garradex.bean.UBrand;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Holds brand and product lists. The lookups below take int ids, not objects.
 */
public interface BrandDataView {
     int getBrandIndex(int brandId);
     void setBrandList(List<UBrand> dataList);
     List<UBrand> getBrandList();
     List<UProduct.Product> getProductList();
     void setProductList(List<UProduct.Product> dataList);
     List<UProduct.Product> getProductsByBrandId(int brandId);
     void clearData();
     // 获取产品信息
     UProduct.Product getProductById(int productId);
}
