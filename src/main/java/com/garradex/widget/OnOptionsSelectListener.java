/*
 * Callback that OptionsPopWindow calls on submit with the picker's three current items.
 */
package com.garradex.widget;

public interface OnOptionsSelectListener {
	void onOptionsSelected(int options1, int option2, int options3);
}
