/*
 * Delivers the prepay order HTTP result to PayManager: a failure reaches
 * rechargeListener.onPayError as the exception text, and response text goes to onPrepayResult with
 * the platform code (ZFB or WX) captured at construction.
 */
package com.garradex.pay;

import android.util.Log;

import com.garradex.util.ResponseCallback;

class PrepayCallback extends ResponseCallback<String> {
    final PayManager payManager;
    private final String payType;

    PrepayCallback(PayManager payManager, String payType) {
        this.payManager = payManager;
        this.payType = payType;
    }

    @Override
    public void onFailure(Exception ex) {
        payManager.rechargeListener.onPayError(ex.toString());
    }

    @Override
    public void onSuccess(String responseText) {
        Log.i("rrcc","预支付"+responseText);
        payManager.onPrepayResult(payType, responseText);
    }
}
