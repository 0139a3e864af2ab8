package com.garradex.view2;

// 标签选中回调
public interface PageCallback {
    // 高亮选中的底部标签
    void highlightTab(int position);
}
