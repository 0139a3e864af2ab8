package com.garradex.view2;

// 结果回调接口
public interface ResultCallback {
    // 结果回调
    void onResult(int requestCode, String message);
}
