/*
 * Handles the server's reply to a confirm or refuse on an order. The raw text is parsed first, and
 * a failed login check stops the handling there. Success shows a toast and reloads the detail by
 * the activity's orderCode. Any other result shows the server's error message, and a network
 * failure shows a fixed message.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * Answer of a confirm / refuse on E_Order/{id}: on success the order is loaded again and shows
 * its new state.
 */
class SubmitCallback extends ResponseCallback<String> {
    final BOrderDetailActivity activity;

    SubmitCallback(BOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);
        // When checkLogin returns false, no toast is shown and the detail is not reloaded.
        if (!apiResponse.checkLogin(activity)) {
            return;
        }
        if (apiResponse.getSuccess() == 1) {
            Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
            activity.loadDetail(activity.orderCode);
        } else {
            Toast.makeText(activity, apiResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
