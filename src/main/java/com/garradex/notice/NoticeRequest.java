/*
 * List request typed to Notice items; it adds nothing to BaseListRequest beyond passing the
 * context.
 */
package com.garradex.notice;

import android.content.Context;

import com.garradex.app.data.base.BaseListRequest;
import com.garradex.bean.Notice;

public class NoticeRequest extends BaseListRequest<Notice> {

    public NoticeRequest(Context context) {
        super(context);
    }

}
