/*
 * Delivers the enterprise dashboard response to BMainFragment. The host activity, cast to
 * BBaseActivity, closes its loading dialog and ApiResponse parses the body. Success 1 passes the
 * raw body to showData, while other results toast the server's message.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * Answer of E_Enterprise: the dashboard shows the figures; an expired session leads to login.
 */
class EnterpriseCallback extends ResponseCallback<String> {
    final BMainFragment fragment;

    EnterpriseCallback(BMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);
        // The fragment's current activity is the context for the login check and the toasts, and a
        // false result ends the handling.
        if (!apiResponse.checkLogin(fragment.getActivity())) {
            return;
        }
        if (apiResponse.getSuccess() == 1) {
            fragment.showData(response);
        } else {
            Toast.makeText(fragment.getActivity(), apiResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
        Toast.makeText(fragment.getActivity(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
