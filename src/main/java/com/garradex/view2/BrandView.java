package com.garradex.view2;

import com.garradex.bean.UBrand;
import com.garradex.bean.UCategory.brand;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Extends BaseView, with a separate show and hide pair for brand loading.
 */
public interface BrandView extends BaseView {
    void showBrandLoading();
    void hideBrandLoading();
    void showCategoryProducts(List<UProduct.Product> productList);
    void showBrands(List<UBrand> adapterList, int rcPos);
    /**
     * Brands and categories are both selected by an int position.
     */
    void selectBrand(int position);
    void showCategoryBrands(List<brand> brandList);
    void selectCategory(int position);
}
