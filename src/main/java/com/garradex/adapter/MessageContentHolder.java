/*
 * Row view cache for MessageContentAdapter that holds the icon and three text views found when the
 * row is inflated and stored as its tag.
 */
package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageContentHolder {

    final MessageContentAdapter adapter;

    ImageView icon;
    TextView titleView;
    TextView timeView;
    TextView detailView;

    MessageContentHolder(MessageContentAdapter adapter) {
        this.adapter = adapter;
    }
}
