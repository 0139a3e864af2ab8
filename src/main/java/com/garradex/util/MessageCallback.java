/*
 * Callback the selector uses to show validation and status messages.
 */
package com.garradex.util;

public interface MessageCallback {
	void show(String msg);
}
