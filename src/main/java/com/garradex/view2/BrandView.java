package com.garradex.view2;

import com.garradex.bean.UBrand;
import com.garradex.bean.UCategory.brand;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Extends BaseView, with its own empty state for the brand list.
 */
public interface BrandView extends BaseView {
    void showEmptyBrand();
    void showDefaultSorting();
    void showProductList(List<UProduct.Product> productList);
    void showBrands(List<UBrand> adapterList, int brandIndex);
    /**
     * The sales and price sort directions are passed as 1 (up) or -1 (down).
     */
    void showSalesSorting(int direction);
    void showCategories(List<brand> categories);
    void showPriceSorting(int direction);
}
