package com.garradex.app.data.base;

import android.content.Context;

/**
 * Base of the requests for a list of T; it keeps the context the request runs in.
 */
public abstract class BaseListRequest<T> {

    protected Context context;

    public BaseListRequest(Context context) {
        this.context = context;
    }
}
