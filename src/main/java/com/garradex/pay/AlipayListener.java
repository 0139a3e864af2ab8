/*
 * Receives the outcome of an AlipayTask payment; onError gets a display message.
 */
package com.garradex.pay;

public interface AlipayListener {
    void onSuccess();

    void onError(String s);

}
