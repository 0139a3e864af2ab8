package com.garradex.util;

/**
 * Runs on the main thread: the answer's body to onSuccess, or the failure to onFailure.
 */
class ResponseDelivery implements Runnable {
	final ResponseCallback<String> callback;
	private final String body;
	private final Exception failure;

	ResponseDelivery(ResponseCallback<String> callback, String body, Exception failure) {
		this.callback = callback;
		this.body = body;
		this.failure = failure;
	}

	@Override
	public void run() {
		if (failure != null) {
			callback.onFailure(failure);
		} else {
			callback.onSuccess(body);
		}
	}
}
