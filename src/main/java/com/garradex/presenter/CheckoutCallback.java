/*
 * Routes the order-submission reply for OrderCheckoutPresenter: failures show the exception's
 * toString, and successes are logged and passed to handleOrderResponse for navigation.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ResponseCallback;

class CheckoutCallback extends ResponseCallback<String> {

    final OrderCheckoutPresenter presenter;

    CheckoutCallback(OrderCheckoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception E) {
        presenter.view.showMessage(E.toString());
    }

    @Override
    public void onSuccess(String response) {
        Log.i("rrcc", "response"+ response);
        presenter.handleOrderResponse(response);
    }
}
