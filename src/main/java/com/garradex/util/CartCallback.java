/*
 * Receives a message after the attribute dialog updates the cart quantity.
 */
package com.garradex.util;

public interface CartCallback {
	void onCartMessage(String result);
}
