/*
 * Row view cache for NoticeTypeAdapter that holds four text views looked up once at inflation and
 * kept in the row's tag.
 */
package com.garradex.adapter;

import android.widget.TextView;

class NoticeTypeHolder {

    final NoticeTypeAdapter adapter;

    TextView iconView;
    TextView unreadDot;
    TextView titleView;
    TextView actionView;

    NoticeTypeHolder(NoticeTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
