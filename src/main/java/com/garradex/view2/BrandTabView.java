package com.garradex.view2;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;
import com.garradex.bean.UCuttingBrand;
import com.garradex.bean.UCategory.brand;

import java.util.List;

/**
 * Uses UCuttingBrand and the cutting-list Product like BrandCuttingView, and the category brand type
 * like BrandView.
 */
public interface BrandTabView extends BaseView {
    void showSalesSorting(int direction);
    void showCategories(List<brand> categories);
    /**
     * brandIndex is the position of the selected brand in dataList.
     */
    void showBrandPage(List<UCuttingBrand> dataList, int brandIndex);
    void showPriceSorting(int direction);
    void showProductList(List<Product> produList);
    // 显示brand空
    void showEmptyBrand();
    // 选中综合排序
    void showDefaultSorting();
}
