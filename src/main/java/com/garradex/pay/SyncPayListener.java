/*
 * Receives the outcome of syncPay or syncOnlineRecharge; onError gets a message.
 */
package com.garradex.pay;

public interface SyncPayListener {
    void onSuccess();
    void onError(String s);
}
