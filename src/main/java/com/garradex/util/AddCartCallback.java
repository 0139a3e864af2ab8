/*
 * Callback run when the selector has added a SKU to the cart.
 */
package com.garradex.util;

public interface AddCartCallback {
	void onAddedToCart(String msg);
}
