/*
 * Handles the response to a product edit on BProductDetailActivity. The loading dialog closes,
 * ApiResponse parses the body and checkLogin may stop the handling. Success 1 shows a success
 * toast and calls loadDetail, so the screen refetches instead of patching its fields; other
 * results or a failed request show a toast.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * Answer of a price edit or a channel change: on success the details load again.
 */
class ProductEditCallback extends ResponseCallback<String> {
    final BProductDetailActivity activity;

    ProductEditCallback(BProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);
        if (!apiResponse.checkLogin(activity)) {
            return;
        }
        if (apiResponse.getSuccess() == 1) {
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
            activity.loadDetail();
        } else {
            Toast.makeText(activity, apiResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
