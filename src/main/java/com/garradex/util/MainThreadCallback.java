/*
 * Turns an OkHttp outcome into a ResponseDelivery posted to the main Handler, carrying either the
 * body text or the IOException.
 */
package com.garradex.util;

import android.os.Handler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp's answer, read on OkHttp's thread and handed to the ResponseCallback on the main thread.
 */
class MainThreadCallback implements Callback {
	private final Handler mainHandler;
	final ResponseCallback<String> callback;

	MainThreadCallback(Handler mainHandler, ResponseCallback<String> callback) {
		this.mainHandler = mainHandler;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		mainHandler.post(new ResponseDelivery(callback, null, e));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String body;
		try {
			body = response.body().string();
		} catch (IOException e) {
			mainHandler.post(new ResponseDelivery(callback, null, e));
			return;
		} finally {
			// The response is closed whether reading the body succeeds or fails, before anything
			// is posted.
			response.close();
		}
		// Any HTTP status reaches onSuccess; only transport or read errors go to onFailure.
		mainHandler.post(new ResponseDelivery(callback, body, null));
	}
}
