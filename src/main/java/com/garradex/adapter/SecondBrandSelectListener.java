package com.garradex.adapter;

/**
 * Fired for group header clicks only; child clicks do not reach it.
 */
public interface SecondBrandSelectListener {
    /**
     * 品牌分组选择监听器，注意不是孩子的选择监听器
     * @param brandId 所选品牌的ID
     */
    void onBrandSelected(int brandId);
}
