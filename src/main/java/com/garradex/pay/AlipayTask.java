/*
 * Runs an Alipay payment on a new thread and reports its result to the listener through
 * PayHandler.
 */
package com.garradex.pay;

import android.content.Context;
import android.os.Handler;

public class AlipayTask {
  Context context;
  /**
   * Handler() binds to the Looper of the thread that builds this task, so build it on a thread
   * that has one.
   */
  Handler handler = new PayHandler(this);
  AlipayListener listener;

  public AlipayTask(Context context) {
    this.context = context;
  }

  public void pay(String orderInfo, AlipayListener alipayListener) {
    this.listener = alipayListener;
    final Runnable payRunnable = new PayRunnable(this, orderInfo);

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

}
