/*
 * Callback that receives a user-facing error message; the SKU dialog uses it to report validation
 * failures.
 */
package com.garradex.util;

public interface ErrorListener {
	void onError(String message);
}
