/*
 * Receives the outcome of PayManager.offlinePay; onError gets the server or exception message.
 */
package com.garradex.pay;

public interface OfflinePayListener {
    void onSuccess();
    void onError(String s);
}
