package com.garradex.view2;

// 标签数据新旧检查的结果回调
public interface ResultCallback {
    // 结果回调：freshness 为 0 表示需重新加载，1 表示无需；tag 为标签名
    void onResult(int freshness, String tag);
}
