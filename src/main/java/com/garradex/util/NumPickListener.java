package com.garradex.util;

/**
 * Receives the number confirmed in a NumPickDialog.
 */
public interface NumPickListener
{
	void onNumPicked(int num);
}
