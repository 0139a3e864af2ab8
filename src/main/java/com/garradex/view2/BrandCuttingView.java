package com.garradex.view2;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;
import com.garradex.bean.UCuttingBrand;

import java.util.List;

/**
 * Has the same shape as BrandDataView but uses UCuttingBrand and the cutting-list Product type.
 */
public interface BrandCuttingView {
     int getBrandIndex(int brandId);
     void setBrandList(List<UCuttingBrand> dataList);
     List<UCuttingBrand> getBrandList();
     List<Product> getProductList();
     void setProductList(List<Product> dataList);
     List<Product> getProductsByBrandId(int brandId);
     void clearData();
     Product getProductById(int productId);
}
