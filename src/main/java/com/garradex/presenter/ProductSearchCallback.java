/*
 * Receives the product search reply for CuttingMarketPresenter. A request error shows its message,
 * an empty body shows the empty view, and any other body goes to handleProductResponse.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.app.PrefKeys;
import com.garradex.util.ResponseCallback;

class ProductSearchCallback extends ResponseCallback<String> {
    final CuttingMarketPresenter presenter;
    private final Context context;

    ProductSearchCallback(CuttingMarketPresenter presenter, Context context) {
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
            presenter.handleProductResponse(responseData,context);
            // The time is recorded in seconds after the handler returns, so an exception thrown
            // while handling skips it.
            PrefKeys.requestTime=String.valueOf(System.currentTimeMillis()/1000);
        }
    }
}
