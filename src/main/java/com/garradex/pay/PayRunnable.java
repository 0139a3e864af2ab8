/*
 * Runs on the worker thread AlipayTask starts: it calls the Alipay SDK's PayTask.pay, which
 * returns the result string, and posts that string to the task's handler as message 1.
 */
package com.garradex.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
  final AlipayTask owner;

  PayRunnable(AlipayTask owner, String orderInfo) {
    this.owner = owner;
    this.orderInfo = orderInfo;
  }

  private final String orderInfo;

  @Override
  public void run() {
    final PayTask alipay = new PayTask(
            (Activity) owner.context);
    final String result = alipay.pay(orderInfo, true);

    final Message msg = new Message();
    msg.what = 1;
    msg.obj = result;
    owner.handler.sendMessage(msg);
  }
}
