/*
 * Turns the order-detail response into screen updates for BOrderDetailActivity. Every outcome
 * first closes the loading dialog, then ApiResponse parses the body. Only Success 1 passes the raw
 * body on to onDetailLoaded; other results show the server's error text.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * Answer of E_Order/{id}: the order is shown; an expired session leads to the login screen.
 */
class DetailCallback extends ResponseCallback<String> {
    final BOrderDetailActivity activity;

    DetailCallback(BOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);
        // When checkLogin returns false the handling stops here, so neither the details nor an
        // error toast appear.
        if (!apiResponse.checkLogin(activity)) {
            return;
        }
        if (apiResponse.getSuccess() == 1) {
            activity.onDetailLoaded(response);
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
