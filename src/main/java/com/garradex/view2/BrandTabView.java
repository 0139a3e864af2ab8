package com.garradex.view2;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;
import com.garradex.bean.UBrand2;
import com.garradex.bean.UCategory.brand;

import java.util.List;

/**
 * Uses UBrand2 and the cutting-list Product like BrandCuttingView, and the category brand type
 * like BrandView.
 */
public interface BrandTabView extends BaseView {
    void selectTab(int adapPos);
    void showBrandList(List<brand> brandBeanList);
    /**
     * circleIndex is passed with each brand page.
     */
    void showBrandPage(List<UBrand2> dataList, int circleIndex);
    void onTabChanged(int tabIndex);
    void showProductList(List<Product> produList);
    // 显示brand空
    void showEmptyBrand();
    // 隐藏brand空
    void hideEmptyBrand();
}
