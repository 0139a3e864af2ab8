package com.garradex.view2;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

import java.util.List;

/**
 * Extends BaseView. showSkuLoading and hideSkuLoading cover the SKU area separately from the
 * inherited loading methods.
 */
public interface SkuSelectView extends BaseView {

    void showSkuLoading();
    void hideSkuLoading();

    void showEmptyCart();
    // 显示合计
    void showTotal(String total);
    // 订单已创建 (UBean.mOrderDetailsData), 去结算
    void showOrderConfirm();

    void showProducts(List<UProduct.Product> dataList);
    /**
     * showSkuData and updateSkuData take the same three lists, so every call passes products,
     * standards and SKU paths together.
     */
    void showSkuData(
            List<UProduct.Product> productList,
            List<UProductStandard> productStandardList,
            List<UProductAttributeList.SkuPath> skuAttrList);
    // Sku操作是否可用
    void setSkuEnabled(boolean enabled);
    // 更新Sku数据
    void updateSkuData(
            List<UProduct.Product> productList,
            List<UProductStandard> productStandardList,
            List<UProductAttributeList.SkuPath> skuAttrList);
}
