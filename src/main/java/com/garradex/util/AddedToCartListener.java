/*
 * Callback that ProductSkuDialog calls with a success message after it has written the selection
 * to the cart.
 */
package com.garradex.util;

public interface AddedToCartListener {
	void onAddedToCart(String message);
}
