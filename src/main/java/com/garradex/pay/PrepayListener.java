/*
 * Receives the outcome of PayManager.balancePay; onError gets the server or exception message.
 */
package com.garradex.pay;

public interface PrepayListener {
  void onSuccess();
  void onError(String msg);
}
