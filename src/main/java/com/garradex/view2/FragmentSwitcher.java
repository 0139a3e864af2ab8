/*
 * Declares switching shown fragments by int index and refreshing tab badges.
 */
package com.garradex.view2;

public interface FragmentSwitcher {
    // 显示碎片
    void showFragmentItem(int index);
    // 刷新当前显示标签的消息角标
    void refreshShownTabBadge();
    // 获取索引
    int getItemIndex();
}
