/*
 * Callback that ProductSelectClickListener calls with the adapter's new count after each select or
 * deselect.
 */
package com.garradex.adapter;

public interface SelectCountListener {
    void onCountChanged(int count);
}
