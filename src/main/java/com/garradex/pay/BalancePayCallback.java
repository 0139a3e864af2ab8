/*
 * Delivers the balance payment HTTP result to PayManager: a transport failure calls
 * prepayListener.onError with the exception text, and response text goes to onBalancePayResult for
 * parsing.
 */
package com.garradex.pay;

import android.util.Log;

import com.garradex.util.ResponseCallback;

class BalancePayCallback extends ResponseCallback<String> {
    final PayManager payManager;

    BalancePayCallback(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void onFailure(Exception ex) {
        payManager.prepayListener.onError(ex.toString());
    }

    @Override
    public void onSuccess(String responseText) {
        Log.i("rrcc","余额支付确认"+responseText);
        payManager.onBalancePayResult(responseText);
    }
}
