package com.garradex.view2;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;
import com.garradex.bean.UBrand2;

import java.util.List;

/**
 * Has the same shape as BrandDataView but uses UBrand2 and the cutting-list Product type.
 */
public interface BrandCuttingView {
     int getBrandIndex(int brandId);
     void setBrandList(List<UBrand2> dataList);
     List<UBrand2> getBrandList();
     List<Product> getProductList();
     void setProductList(List<Product> dataList);
     List<Product> getProductsByBrandId(int brandId);
     void clearData();
     Product getProductById(int productId);
}
