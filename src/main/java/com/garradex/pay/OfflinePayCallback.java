/*
 * Delivers the offline payment confirmation HTTP result to PayManager: a transport failure calls
 * offlineListener.onError with the exception text, and response text goes to onOfflinePayResult.
 */
package com.garradex.pay;

import android.util.Log;

import com.garradex.util.ResponseCallback;

class OfflinePayCallback extends ResponseCallback<String> {
    final PayManager payManager;

    OfflinePayCallback(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void onFailure(Exception ex) {
        payManager.offlineListener.onError(ex.toString());
    }

    @Override
    public void onSuccess(String responseText) {
        Log.i("rrcc","线下支付确认"+responseText);
        payManager.onOfflinePayResult(responseText);
    }
}
