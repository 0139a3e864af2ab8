/*
 * get, post and put each build a Request and pass it to send. send logs the request and queues it
 * on the one shared client, and MainThreadCallback reads the body and posts it to mainHandler.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Asynchronous GET, POST and PUT, sent one at a time in the order asked; the answer's body
 * reaches the callback on the main thread in that order.
 */
public class OkHttpUtils {

	private static final OkHttpClient client = new OkHttpClient.Builder().dispatcher(singleDispatcher()).build();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static Dispatcher singleDispatcher() {
		Dispatcher dispatcher = new Dispatcher();
		// Allows one running request: later calls wait in the dispatcher's queue, which keeps them
		// in arrival order.
		dispatcher.setMaxRequests(1);
		return dispatcher;
	}

	public static void get(String url, ResponseCallback<String> callback) {
		send(new Request.Builder().url(url).get().build(), callback);
	}

	public static void post(String url, ResponseCallback<String> callback, List<FormPart> parts) {
		send(new Request.Builder().url(url).post(formBody(parts)).build(), callback);
	}

	public static void put(String url, ResponseCallback<String> callback, List<FormPart> parts) {
		send(new Request.Builder().url(url).put(formBody(parts)).build(), callback);
	}

	private static RequestBody formBody(List<FormPart> parts) {
		FormBody.Builder builder = new FormBody.Builder();
		// Null parts send an empty form body rather than failing.
		if (parts != null) {
			for (FormPart part : parts) {
				builder.add(part.name, part.value);
			}
		}
		return builder.build();
	}

	private static void send(Request request, ResponseCallback<String> callback) {
		// Logs the method and the full URL, query included, at debug level.
		Log.d("rrcc", ">>>>--" + request.method() + "--" + request.url());
		client.newCall(request).enqueue(new MainThreadCallback(mainHandler, callback));
	}
}
