/*
 * Holds the four child views of a BucketAdapter row so getView finds them once per inflated row
 * rather than on every bind.
 */
package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
    final BucketAdapter adapter;

    BucketViewHolder(BucketAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView image;
    ImageView selectedIcon;
    TextView nameText;
    TextView countText;
}
