/*
 * Callbacks for the two choices of PhotoSelectDialog, each called just before the dialog
 * dismisses.
 */
package com.garradex.util;

public interface PhotoSelectListener
{
	void onPhotoSelected();

	void onCameraSelected();
}
