package com.garradex.activity;

import com.garradex.bean.UBean;
import com.garradex.pay.AlipayListener;

/**
 * The Alipay outcome of an online recharge: paid, the server is told (postPay with the trade
 * number of the prepay answer) and books it; not paid, the screen shows why.
 */
class RechargeAlipayCallback implements AlipayListener
{
  final UStatementRechargeActivity activity;

  RechargeAlipayCallback(UStatementRechargeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess()
  {
    this.activity.payManager.syncOnlineRecharge(this.activity.context, UBean.mOutTradeNo, this.activity);
  }

  @Override
  public void onError(String message)
  {
    this.activity.onError(message);
  }
}
