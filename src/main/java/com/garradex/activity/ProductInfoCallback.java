/*
 * Delivers the product-detail response to BProductDetailActivity. Loading closes first,
 * ApiResponse parses the body and checkLogin may end the handling. Success 1 passes the raw body
 * to showDetail for parsing there, other results toast the server's message, and a failed request
 * toasts a network error.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * Answer of E_Product/{id}: the product details are shown; an expired session leads to login.
 */
class ProductInfoCallback extends ResponseCallback<String> {
    final BProductDetailActivity activity;

    ProductInfoCallback(BProductDetailActivity activity) {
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
            activity.showDetail(response);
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
