/*
 * Animates the image scale toward a target about a fixed focus point. Each step multiplies the
 * shared matrix by 1.07 to zoom in or 0.93 to zoom out, and the runnable reposts itself every 16
 * ms. Once a step passes the target, it applies target/current so the scale lands exactly on the
 * target.
 */
package com.garradex.view;

public class ZoomAnimator implements Runnable {
	
	final ZoomImageView view;
	private float zoomInFactor;
	private float zoomOutFactor;
	private float focusX;
	private float focusY;
	private float targetScale;
	private float stepScale;

	public ZoomAnimator(ZoomImageView view,float focusX,float focusY,float targetScale){
		this.view = view;
		this.zoomInFactor = 1.07f;
		this.zoomOutFactor = 0.93f;
		this.focusX = focusX;
		this.focusY = focusY;
		this.targetScale = targetScale;
		
		if(view.getScale() < targetScale){
			stepScale = zoomInFactor;
		}
		if(view.getScale() > targetScale){
			stepScale = zoomOutFactor;
		}
	}
	@Override
	public void run() {
		view.matrix.postScale(stepScale, stepScale, focusX, focusY);
		view.setImageMatrix(view.matrix);
		view.centerImage();
		
		float currentScale = view.getScale();
        if (currentScale < targetScale && stepScale > 1
            || currentScale > targetScale && stepScale < 1) {
            view.postDelayed(this, 16);
        } else {
            // Example: from 1.0 to 2.0, the eleventh step reaches about 2.105, so this applies
            // about 0.95 to land on 2.0.
            view.matrix.postScale(targetScale / currentScale, targetScale / currentScale, focusX, focusY);
            view.setImageMatrix(view.matrix);
            view.centerImage();
        }
	}
}
