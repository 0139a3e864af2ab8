/*
 * Turns the raw result string that PayRunnable posts as message 1 into a callback on the owning
 * AlipayTask's listener, on the handler's thread.
 */
package com.garradex.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PayHandler extends Handler {
    final AlipayTask owner;

    PayHandler(AlipayTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Only what == 1, the value PayRunnable sends, is handled; other messages are ignored.
        switch (msg.what) {
            case 1:
                final PayResult payResult = new PayResult((String) msg.obj);
                final String resultStatus = payResult.getResultStatus();
                // Status "9000" is the only success; TextUtils.equals treats a null status as no
                // match, so a null falls through to the generic failure message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    owner.listener.onSuccess();
                } else {
                    String status;
                    if (TextUtils.equals(resultStatus, "8000")) {
                        status = "支付结果确认中";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                       status = "取消支付";
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        status = "网络连接出错";
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        status = "未知支付结果";
                    } else {
                        status = "支付失败";
                    }
                    owner.listener.onError(status);
                }
                break;
            default:
                break;
        }
    }
}
