package com.garradex.util;

/**
 * The answer to one request, delivered on the main thread.
 */
public abstract class ResponseCallback<T> {

	public abstract void onSuccess(T response);

	public abstract void onFailure(Exception e);
}
