/*
 * Receives prepay and recharge order results: Alipay order data, WeChat order data, or an error
 * message.
 */
package com.garradex.pay;

public interface RechargeListener {
    void onPayOrder(String mPayType, String mRsa);
    void onPayError(String s);
    void onWechatOrder(String result);
}
