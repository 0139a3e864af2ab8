/*
 * Shows short messages from the attribute dialog and its click listeners.
 */
package com.garradex.util;

public interface ToastCallback {
	void onToast(String text);
}
