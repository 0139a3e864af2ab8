/*
 * Cell view cache for ImageGridAdapter. ProductSelectClickListener changes selectIcon's image and
 * rowView's background when a cell is toggled.
 */
package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SelectHolder {

    final ImageGridAdapter adapter;

    ImageView leftIcon;
    ImageView selectIcon;

    TextView rowView;

    SelectHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

}
