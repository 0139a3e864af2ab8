/*
 * Delivers the syncPay HTTP result: a failure goes to syncListener.onError, and response text goes
 * to onRechargeResult, the same handler RechargeCallback uses.
 */
package com.garradex.pay;

import android.util.Log;

import com.garradex.util.ResponseCallback;

class SyncPayCallback extends ResponseCallback<String> {
    final PayManager payManager;

    SyncPayCallback(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void onFailure(Exception ex) {
        payManager.syncListener.onError(ex.toString());
    }

    @Override
    public void onSuccess(String responseText) {
        Log.i("rrcc", "同步支付结果"+responseText);
        payManager.onRechargeResult(responseText);
    }
}
