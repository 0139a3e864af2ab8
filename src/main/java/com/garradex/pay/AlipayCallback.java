/*
 * Routes the HTTP result of an online recharge to PayManager: a failure goes straight to its
 * recharge listener as the exception text, and response text goes to onAlipayResult with the
 * stored platform code ("1" or "2").
 */
package com.garradex.pay;

import android.util.Log;

import com.garradex.util.ResponseCallback;

class AlipayCallback extends ResponseCallback<String> {
    final PayManager payManager;
    private final String platform;

    AlipayCallback(PayManager payManager, String platform) {
        this.payManager = payManager;
        this.platform = platform;
    }

    @Override
    public void onFailure(Exception ex) {
        payManager.rechargeListener.onPayError(ex.toString());
    }

    @Override
    public void onSuccess(String responseText) {
        Log.i("rrcc","在线充值"+responseText);
        payManager.onAlipayResult(platform, responseText);
    }
}
