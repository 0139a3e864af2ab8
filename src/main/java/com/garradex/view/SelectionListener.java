/*
 * Callback pair for stepping to a previous or a next item.
 */
package com.garradex.view;

public interface SelectionListener {

	void onPrevious();
	
	void onNext();
}
