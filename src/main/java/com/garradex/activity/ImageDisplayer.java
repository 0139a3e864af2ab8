/*
 * Callback that shows a loaded bitmap in an ImageView, taking extra arguments.
 */
package com.garradex.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageDisplayer {
	void display( ImageView imageView, Bitmap bitmap , Object...objects ) ;
}
