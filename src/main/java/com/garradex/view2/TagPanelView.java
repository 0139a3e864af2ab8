package com.garradex.view2;

import com.garradex.bean.UProduct;
import com.garradex.bean.UTag;

import java.util.List;

/**
 * Declares its own loading, empty and error methods instead of extending BaseView.
 */
public interface TagPanelView {
    // 筛选加载和无结果提示
    void showFilterLoading();
    void showNoFilterResult();
    void showEmptyTags();
    // 重置操作
    void resetTags();
    // 显示父类别标签
    void showGroupTags(List<UTag.GroupTags> groupTagsList);
    // 显示子类别标签
    void showChildTags(List<UTag.ChildTag> childTagList, int groupId);
    // 显示错误信息
    void showError(String msg);

    // 显示分类商品
    void showProducts(List<UProduct.Product> productList);
}
