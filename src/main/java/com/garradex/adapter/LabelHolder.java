/*
 * Caches the label TextView of a CuttingSimpleAdapter row together with the adapter that made it.
 */
package com.garradex.adapter;

import android.widget.TextView;

class LabelHolder {
    TextView label;
    final CuttingSimpleAdapter owner;

    LabelHolder(CuttingSimpleAdapter adapter) {
        owner = adapter;
    }

}
