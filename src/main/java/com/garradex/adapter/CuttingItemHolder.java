/*
 * Caches the name TextView of a CuttingItemAdapter row so it's looked up once per inflated row.
 */
package com.garradex.adapter;

import android.widget.TextView;

class CuttingItemHolder {
    final CuttingItemAdapter adapter;
    TextView nameText;

    CuttingItemHolder(CuttingItemAdapter adapter) {
        this.adapter = adapter;
    }
}
