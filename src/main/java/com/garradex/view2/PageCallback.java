package com.garradex.view2;

// 页面选中回调
public interface PageCallback {
    // 页面滑动
    void onPageSelected(int position);
}
