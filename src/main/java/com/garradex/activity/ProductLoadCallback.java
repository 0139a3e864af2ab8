/*
 * Handles the server reply to a product-list request for a BProductFragment; both callbacks first
 * dismiss the host activity's loading indicator and refresh the list view. A successful reply
 * either ends paging through the shared PrefKeys flags (empty CallInfo) or shows the list and
 * hands the raw JSON to showProducts. An expired-login reply clears the login and loading flags
 * and opens LoginActivity. A network failure swaps the list for the error view. The fragment's
 * activity must be a BBaseActivity, since both callbacks cast it.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garradex.app.PrefKeys;
import com.garradex.util.LogUtil;
import com.garradex.util.ResponseCallback;

import org.json.JSONObject;

//加载商品列表回调
class ProductLoadCallback extends ResponseCallback<String> {
    /**
     * Fragment whose views, flags and showProducts this callback drives; set once at construction.
     */
    final BProductFragment productFragment;

    ProductLoadCallback(BProductFragment fragment) {
        productFragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        ((BBaseActivity) productFragment.getActivity()).dismissLoading();
        productFragment.productListView.refresh();
        try {
            JSONObject object = new JSONObject(data);
            if (object != null && object.has("Success") && object.getString("Success").equals("1")) {
                // An empty CallInfo array means no more products came back, so paging stops:
                // isLastPage blocks further loads and isLoadingMore is released.
                if (object.has("CallInfo") && object.getString("CallInfo").equals("[]")) {
                    PrefKeys.isLastPage = true;
                    PrefKeys.isLoadingMore = false;
                } else {
                    productFragment.errorView.setVisibility(View.GONE);
                    productFragment.productListView.setVisibility(View.VISIBLE);
                    productFragment.showProducts(data);
                }
            } else if (object != null && object.has("Success") && object.getString("Success").equals("-1") && object.getString("ErrorCode").equals("2002")) {
                Toast.makeText(productFragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT)
                        .show();
                PrefKeys.isLoggedIn = false;
                PrefKeys.isLoadingMore = false;
                PrefKeys.isLoading = false;
                Intent intent = new Intent(productFragment.getActivity(), LoginActivity.class);
                productFragment.startActivity(intent);
            }
        } catch (Exception e) {
            // Malformed JSON or a missing field ends here; both loading flags are cleared so a
            // later request can start.
            e.printStackTrace();
            ((BBaseActivity) productFragment.getActivity()).dismissLoading();
            PrefKeys.isLoading = false;
            PrefKeys.isLoadingMore = false;
            LogUtil.d("rrcc", ">>>>--Exception--");
        }

    }

    @Override
    public void onFailure(Exception e) {
        ((BBaseActivity) productFragment.getActivity()).dismissLoading();
        productFragment.productListView.refresh();
        // Only isLoading is reset here; isLoadingMore keeps its value.
        PrefKeys.isLoading = false;
        productFragment.errorView.setVisibility(View.VISIBLE);
        productFragment.productListView.setVisibility(View.GONE);
    }
}
