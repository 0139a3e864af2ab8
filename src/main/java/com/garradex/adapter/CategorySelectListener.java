package com.garradex.adapter;

/**
 * Receives the category id as a string, as stored in the list.
 */
public interface CategorySelectListener {
    /**
     * 分类选择监听器
     * @param categoryId 所选分类的ID
     */
    void onCategorySelected(String categoryId);
}
