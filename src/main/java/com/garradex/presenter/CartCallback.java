/*
 * Receives the cart-submission reply for ShopCartPresenter. On either outcome it hides loading
 * when a view is attached. A failure shows the exception message, and a success passes the body
 * and the stored Context to handleSubmitResult.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.util.ResponseCallback;

class CartCallback extends ResponseCallback<String> {

    private final Context context;
    final ShopCartPresenter presenter;

    CartCallback(ShopCartPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onFailure(Exception E) {
        // With no view attached, a failure is dropped entirely.
        if (presenter.view == null) return;
        presenter.view.hideLoading();
        presenter.view.showMessage(E.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        if (presenter.view != null)presenter.view.hideLoading();
        Log.w("TAG", "shopcart>>>>>" + response);
        presenter.handleSubmitResult(context, response);
    }
}
