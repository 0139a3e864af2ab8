package com.garradex.view2;

/**
 * Fragments are chosen by int index, and getItemIndex returns an int index as well.
 */
public interface FragmentSwitcher {
    // 显示碎片
    void showFragmentItem(int index);
    // 显示隐藏碎片
    void showHidFragment();
    // 获取索引
    int getItemIndex();
}
