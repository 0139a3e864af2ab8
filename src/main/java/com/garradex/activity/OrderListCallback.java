/*
 * Handles the order-list response for BOrderFragment. It reads Success and ErrorCode straight from
 * the JSON and switches between the list and the failure view.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garradex.app.PrefKeys;
import com.garradex.util.LogUtil;
import com.garradex.util.ResponseCallback;

import org.json.JSONObject;

/**
 * Answer of the order tab's E_OrderList: a page goes to onOrderListLoaded, an expired session
 * opens the login screen. The load flags are cleared after every answer.
 */
class OrderListCallback extends ResponseCallback<String> {
    final BOrderFragment fragment;

    OrderListCallback(BOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // A detached fragment has no activity to show anything in, so only the shared load flags
        // are reset and nothing else is done.
        if (fragment.getActivity() == null) {
            PrefKeys.loadingMore = false;
            PrefKeys.refreshing = false;
            return;
        }
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
        try {
            JSONObject json = new JSONObject(result);
            // Success and ErrorCode are compared as strings. A missing key makes getString throw,
            // and the catch below only logs it.
            if (json.getString("Success").equals("1")) {
                fragment.failureView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.onOrderListLoaded(result);
            } else if (json.getString("Success").equals("-1") && json.getString("ErrorCode").equals("2002")) {
                Toast.makeText(fragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLoggedIn = false;
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            }
        } catch (Exception e) {
            LogUtil.d("rrcc", ">>>>--BOrderFragment--" + e.getMessage());
        }
        // Reached after success, session loss or a parse error alike, so the flags are cleared
        // after every answer that arrives while attached.
        PrefKeys.loadingMore = false;
        PrefKeys.refreshing = false;
    }

    @Override
    public void onFailure(Exception e) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
        PrefKeys.loadingMore = false;
        PrefKeys.refreshing = false;
        // On failure the list's refresh is called, and the failure view replaces the list until a
        // later successful load hides it again.
        fragment.listView.refresh();
        fragment.failureView.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);
    }
}
