package com.garradex.app.data.base;

import android.content.Context;

/**
 * Base of the requests for a list of T.
 */
public abstract class BaseListRequest<T> {

    public BaseListRequest(Context context) {
    }
}
