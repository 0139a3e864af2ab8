/*
 * Handles the answer for BCustomerFragment: closes the loading dialog, then reads Success and
 * CallInfo from the JSON and shows the list, marks the end of the data or shows the empty state. A
 * parse error is only logged. On a network failure the list is refreshed and the failure view
 * replaces it.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.app.PrefKeys;
import com.garradex.util.LogUtil;
import com.garradex.util.ResponseCallback;

import org.json.JSONObject;

/**
 * Answer of the customer tab's E_CustomerList: a page goes to handleCustomerResponse, "[]" means
 * no more customers, an expired session logs out. The load flags are cleared after every answer.
 */
class CustomerListCallback extends ResponseCallback<String> {
    final BCustomerFragment fragment;

    CustomerListCallback(BCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
        try {
            JSONObject json = new JSONObject(result);
            // On Success "1" the list is made visible before CallInfo is read, so even an empty
            // page hides the failure view.
            if (json.getString("Success").equals("1")) {
                fragment.failureView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                // CallInfo is compared as text: an empty array "[]" sets noMoreData and stops the
                // footer, and anything else goes to the fragment.
                if (json.getString("CallInfo").equals("[]")) {
                    PrefKeys.noMoreData = true;
                    fragment.listView.stopLoadMore();
                } else {
                    fragment.handleCustomerResponse(result);
                }
            } else if (json.getString("Success").equals("-1") && json.getString("ErrorCode").equals("2002")) {
                fragment.showEmpty();
            }
        } catch (Exception e) {
            LogUtil.d("rrcc", ">>>>--BCustomerFragment--" + e.getMessage());
        }
        // Outside the try, so the flags clear even after a parse error.
        PrefKeys.isLoadingMore = false;
        PrefKeys.isRefreshing = false;
    }

    @Override
    public void onFailure(Exception e) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
        PrefKeys.isLoadingMore = false;
        PrefKeys.isRefreshing = false;
        fragment.listView.refresh();
        fragment.failureView.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);
    }
}
