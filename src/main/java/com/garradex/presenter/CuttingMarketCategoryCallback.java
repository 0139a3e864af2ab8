/*
 * Receives the category reply for CuttingMarketPresenter. A request error is shown as a message
 * and an empty body shows the empty view. A body whose "Success" field is the string "1" goes to
 * handleCategoryResponse, which then starts the product search.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.app.PrefKeys;
import com.garradex.util.ResponseCallback;

import org.json.JSONObject;

class CuttingMarketCategoryCallback extends ResponseCallback<String> {
    final CuttingMarketPresenter presenter;
    private final Context context;

    CuttingMarketCategoryCallback(CuttingMarketPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String responseData) {
        presenter.view.showLoading();
        if (responseData.equals("")) {
            presenter.view.showEmpty();
        } else {
            // A body that is not JSON, has no Success field or has another Success value is
            // dropped silently, with no message and no product search.
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                if (jsonObject != null && jsonObject.has("Success")) {
                    if(jsonObject.getString("Success").equals("1")){
                        presenter.handleCategoryResponse(responseData,context);
                    }
                }
            } catch (Exception e) { }
            // The request time, in seconds, is recorded for any non-empty body, even when parsing
            // failed, but not for an empty one.
            PrefKeys.requestTime=String.valueOf(System.currentTimeMillis()/1000);
        }
    }
}
