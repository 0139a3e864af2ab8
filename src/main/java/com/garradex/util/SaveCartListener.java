/*
 * Receives the confirmed integer amount, or an error message when the input is empty.
 */
package com.garradex.util;

public interface SaveCartListener {

	public abstract void onAmountConfirmed(int amount);

	public abstract void onError(String message);
}
