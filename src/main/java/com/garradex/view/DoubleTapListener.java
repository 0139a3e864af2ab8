/*
 * Toggles zoom on a double tap. Below midScale it animates to maxScale around the tapped point,
 * otherwise back to minScale. For example, with limits 0.5, 1.0 and 2.0, a tap at scale 0.5 goes
 * to 2.0 and a tap at 1.2 returns to 0.5.
 */
package com.garradex.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageView view;
	DoubleTapListener(ZoomImageView view){
		this.view = view;
	}
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float currentScale = view.getScale();
		float focusX = e.getX();
		float focusY = e.getY();
		if(currentScale < view.midScale){
			view.postDelayed(new ZoomAnimator(view, focusX, focusY, view.maxScale), 16);
		}
		else {
			view.postDelayed(new ZoomAnimator(view, focusX, focusY, view.minScale), 16);
		}
		return true;
	}
}
