package com.garradex.util;

/**
 * Receives the position of the row picked in an ActionSelectDialog.
 */
public interface ActionSelectListener
{
	void onItemSelected(int position);
}
