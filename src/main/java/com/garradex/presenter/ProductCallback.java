/*
 * Reply handler for product-list requests: a failure shows the exception message, an empty body
 * shows the empty view, and any other body goes to ProductPresenter.onProductsLoaded with the
 * stored context.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.util.ResponseCallback;
import com.garradex.app.PrefKeys;

class ProductCallback extends ResponseCallback<String> {

    final ProductPresenter presenter;
    private final Context context;

    ProductCallback(ProductPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.showLoading();
        if (response.equals("")) {
            presenter.view.showEmpty();
        } else {
            presenter.onProductsLoaded(response, context);
            // The request time is recorded in whole seconds, after the presenter has processed the
            // body.
            PrefKeys.lastRequestTime = String.valueOf(System.currentTimeMillis() / 1000);
        }
    }

}
