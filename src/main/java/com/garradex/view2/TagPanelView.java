package com.garradex.view2;

import com.garradex.bean.UProduct;
import com.garradex.bean.UTag;

import java.util.List;

/**
 * Declares its own tag loading and empty methods instead of extending BaseView.
 */
public interface TagPanelView {
    // Tag 加载显示状态
    void showLoadingTags();
    void hideLoadingTags();
    void showEmptyTags();
    // 重置操作
    void resetTags();
    // 显示父类别标签
    void showGroupTags(List<UTag.GroupTags> groupTagsList);
    // 显示子类别标签
    void showChildTags(List<UTag.ChildTag> childTagList, int groupPos);
    // 选择标签
    void selectTag(String tag);

    // 显示分类商品
    void showProducts(List<UProduct.Product> productList);
}
