/*
 * Delivers the online recharge sync HTTP result: a failure is logged and passed to
 * syncListener.onError, and response text goes to onRechargeResult, which SyncPayCallback also
 * uses.
 */
package com.garradex.pay;

import android.util.Log;

import com.garradex.util.ResponseCallback;

class RechargeCallback extends ResponseCallback<String> {
    final PayManager payManager;

    RechargeCallback(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void onFailure(Exception ex) {
        Log.i("rrcc","在线充值Failure--"+ex.toString());
        payManager.syncListener.onError(ex.toString());
    }

    @Override
    public void onSuccess(String responseText) {
        Log.i("rrcc","在线充值Success--"+responseText);
        payManager.onRechargeResult(responseText);
    }
}
