/*
 * Callback pair, with one method for a positive and one for a negative action.
 */
package com.garradex.view;

public interface DualActionListener {

	void onPositive();
	
	void onNegative();
}
