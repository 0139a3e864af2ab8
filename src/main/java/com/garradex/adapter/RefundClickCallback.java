/*
 * Receives the id of a refund the user taps in the refund list.
 */
package com.garradex.adapter;

public interface RefundClickCallback {
    public abstract void onRefundSelected(String id);
}
