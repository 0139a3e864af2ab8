/*
 * Caches the image, title, time and content views of one notice row.
 */
package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {
	ImageView image;
	TextView name;
	TextView time;
	TextView detail;
}
