package com.garradex.view2;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

import java.util.List;

/**
 * Extends BaseView. showDeleteMode and hideDeleteMode switch the bottom button between deleting
 * and checking out, separately from the inherited loading methods.
 */
public interface ShopCartView extends BaseView {

    void showDeleteMode();
    void hideDeleteMode();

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
    // 全选框是否勾选
    void showAllSelected(boolean selected);
    // 更新Sku数据
    void updateSkuData(
            List<UProduct.Product> productList,
            List<UProductStandard> productStandardList,
            List<UProductAttributeList.SkuPath> skuAttrList);
}
