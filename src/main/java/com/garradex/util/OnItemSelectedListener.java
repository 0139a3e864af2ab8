/*
 * Callback for a chosen list row, where which is the zero-based row position.
 */
package com.garradex.util;

public interface OnItemSelectedListener
{
	void onItemSelected(int which);
}
