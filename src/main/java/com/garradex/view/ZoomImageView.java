/*
 * Displays a drawable through an image matrix that the user can pinch-zoom, double-tap-zoom and
 * drag. On the first global layout that has a drawable, it fits and centers the image and derives
 * minScale, midScale and maxScale. A touch goes first to the double-tap detector; if that does not
 * handle it, it goes to the scale detector and then to the drag logic, all of which change the
 * same matrix. After each scale step, centerImage keeps a smaller-than-view image centered and
 * closes edge gaps on a larger one, while drags are clamped by constrainTranslation.
 */
package com.garradex.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ZoomImageView extends ImageView implements
		ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener,
		ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * The drawable's single transform: every scale, translation and centering step posts onto it,
	 * and ZoomAnimator and DoubleTapListener modify it directly.
	 */
	Matrix matrix;
	/**
	 * These are zero until the first fitting layout; midScale and maxScale are then 2 and 4 times
	 * minScale.
	 */
	float minScale, maxScale, midScale;

	private float lastX, lastY;
	/**
	 * Set by each drag step in onTouch and read by constrainTranslation, so no clamping happens on
	 * an axis where the image is smaller than the view.
	 */
	private Boolean allowHorizontal, allowVertical;
	/**
	 * Finger count on the previous event; when it changes, the drag anchor is reset.
	 */
	private int pointerCount = 0;
	private Boolean isDragging = false;
	/**
	 * Makes the fit in onGlobalLayout happen once. It stays false while there is no drawable, so
	 * fitting is retried on later layouts.
	 */
	private Boolean initialized = false;

	// gesture detector
	private GestureDetector gestureDetector;
	// scale detector
	private ScaleGestureDetector scaleDetector;
	// minimum move distance before a drag starts
	private int touchSlop;

	public ZoomImageView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	public ZoomImageView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
		init(context);
	}
	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		matrix = new Matrix();
		scaleDetector = new ScaleGestureDetector(getContext(), this);
		setOnTouchListener(this);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		gestureDetector = new GestureDetector(context, new DoubleTapListener(
				this));
	}

	/**
	 * Compares the Euclidean distance with the system slop; for example, with a slop of 16, a move
	 * of (10, 13) has length 16.4 and starts a drag.
	 */
	private boolean exceedsTouchSlop(float distanceX, float distanceY) {
		return Math.sqrt(distanceX * distanceX + distanceY * distanceY) > this.touchSlop;
	}

	/**
	 * 居中
	 */
	final void centerImage() {
		// On an axis where the image is at least as large as the view, a gap at one edge is closed
		// by shifting that edge flush. On an axis where it is smaller, it is centered instead.
		RectF drawableInfo = getDrawableInfo();
		
		if (drawableInfo != null) {
			int viewWidth = getWidth();
			int viewHeight = getHeight();
			
			float deltaTranslateX = 0.0F;
			float deltaTranslateY = 0.0F;
			
			if (drawableInfo.width() >= viewWidth){
				if (drawableInfo.left > 0){
					deltaTranslateX = -drawableInfo.left;
				}
				if (drawableInfo.right < viewWidth){
					deltaTranslateX = viewWidth - drawableInfo.right;
				}
			}
			if (drawableInfo.height() >= viewHeight) {
				if (drawableInfo.top > 0){
					deltaTranslateY = -drawableInfo.top;
				}
				if (drawableInfo.bottom < viewHeight){
					deltaTranslateY = viewHeight - drawableInfo.bottom;
				}
			}
			//垂直居中
			if(drawableInfo.height() < viewHeight){
				// Moves the image's center to the view's center. For example, a view height of 800
				// with top 100 and bottom 500 gives 400 - 500 + 200 = 100, which places the image
				// at 200..600.
				deltaTranslateY = viewHeight / 2.0F - drawableInfo.bottom + drawableInfo.height() / 2.0F;
			}
			//水平居中
			if(drawableInfo.width() < viewWidth){
				deltaTranslateX = viewWidth / 2.0F - drawableInfo.right + drawableInfo.width() / 2.0F;
			}
			matrix.postTranslate(deltaTranslateX, deltaTranslateY);
			setImageMatrix(matrix);
		}
	}

	/**
	 * Maps the drawable's intrinsic bounds through the current matrix to get its on-screen
	 * rectangle, or returns null when there is no drawable. Callers fetch it again after each
	 * matrix change.
	 */
	private RectF getDrawableInfo() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return null;
		}
		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		RectF drawableRect = new RectF();
		drawableRect.set(0, 0, drawableWidth, drawableHeight);
		matrix.mapRect(drawableRect);
		return drawableRect;
	}

	/**
	 * Pulls the edges back after a drag so that no gap shows on an axis where dragging was
	 * allowed. It relies on allowHorizontal and allowVertical having been set by the latest drag
	 * step in onTouch.
	 */
	public void constrainTranslation() {
		RectF drawableInfo = getDrawableInfo();
		if (drawableInfo != null) {
			float deltaTranslateX = 0.0F;
			float deltaTranslateY = 0.0F;
			if(drawableInfo.right < getWidth() && allowHorizontal) {
				deltaTranslateX = getWidth() - drawableInfo.right;
			}
			if(drawableInfo.left > 0.0F && allowHorizontal) {
				deltaTranslateX = -drawableInfo.left;
			}
			if(drawableInfo.top > 0.0F && allowVertical) {
				deltaTranslateY = -drawableInfo.top;
			}
			if(drawableInfo.bottom < getHeight() && allowVertical) {
				deltaTranslateY = getHeight() - drawableInfo.bottom;
			}
			matrix.postTranslate(deltaTranslateX, deltaTranslateY);
			setImageMatrix(matrix);
		}
	}
	
	/**
	 * Reads only MSCALE_X; since every scale applied here is uniform, that value stands for the
	 * whole zoom.
	 */
	public float getScale() {
		float[] matrixValues = new float[9];
		matrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The layout listener drives the one-time fit, since the view's size is known only after
		// layout; it is removed again on detach.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		if (!initialized) {

			int viewWidth = getWidth();
			int viewHeight = getHeight();

			Drawable drawable = getDrawable();
			if (drawable == null) {
				return;
			}

			int drawableWidth = drawable.getIntrinsicWidth();
			int drawableHeight = drawable.getIntrinsicHeight();
			// 宽超出视图，高未超出
			if (drawableWidth > viewWidth && drawableHeight < viewHeight) {
				minScale = viewWidth * 1.0f / drawableWidth;
			}
			// Example: drawable 2000x1000 in a 1000x800 view exceeds on both axes, giving min(0.5,
			// 0.8) = 0.5. A dimension equal to the view's is accepted on either side here, so
			// some branch always sets minScale.
			if ((drawableWidth >= viewWidth && drawableHeight >= viewHeight)
					|| (drawableWidth <= viewWidth && drawableHeight <= viewHeight)) {
				minScale = Math.min(viewWidth * 1.0f / drawableWidth, viewHeight * 1.0f / drawableHeight);
			}
			// 高超出视图，宽未超出
			if(drawableWidth < viewWidth && drawableHeight > viewHeight){
				minScale = viewHeight * 1.0f/ drawableHeight;
			}
			maxScale = minScale * 4.0f;
			midScale = minScale * 2.0f;
			
			// The translation first centers the unscaled drawable, and scaling about the view
			// center then keeps it centered. The 2000x1000 image in a 1000x800 view ends at
			// 0..1000 by 150..650.
			matrix.postTranslate(viewWidth / 2.0f - drawableWidth / 2.0f,
					viewHeight / 2.0f - drawableHeight / 2.0f);
			matrix.postScale(minScale, minScale, viewWidth / 2.0f, viewHeight / 2.0f);
			setImageMatrix(matrix);
			initialized = true;
		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float currentScale = getScale();
		float scaleFactor = detector.getScaleFactor();
		// Scaling runs only if the image is not already at the limit in the pinch direction. The
		// factor is then clamped; for example, at scale 1.8 with a maximum of 2.0, a factor of 1.2
		// becomes 2.0/1.8, about 1.11.
		if (getDrawable() != null) {
			if ((currentScale < maxScale && scaleFactor > 1)
					|| (currentScale > minScale && scaleFactor < 1)) {
				if (currentScale * scaleFactor > maxScale) {
					scaleFactor = maxScale / currentScale;
				}
				if(currentScale * scaleFactor < minScale){
					scaleFactor = minScale / currentScale;
				}
				matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(),
						detector.getFocusY());
				setImageMatrix(matrix);
				centerImage();
			}
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		// The second tap of a double tap is handled by the gesture detector, which starts the zoom
		// animation, so that event skips pinch and drag handling.
		if (!this.gestureDetector.onTouchEvent(event)) {
			scaleDetector.onTouchEvent(event);
			
			//计算多点触屏的中心点
			float sumX = 0.0F;
			float sumY = 0.0F;
			// Panning follows the centroid of all fingers, so moving two fingers together also
			// drags the image.
			int touchCount = event.getPointerCount();
			for(int i = 0; i < touchCount; i++){
				sumX += event.getX(i);
				sumY += event.getY(i);
			}
			sumX = sumX / touchCount;
			sumY = sumY / touchCount;
			
			// When the user adds or removes fingers from the screen, the centre of all touches changes rapidly,
			// which reults in a large, sudden deltaX and deltaY change
			if(this.pointerCount != touchCount){
				this.isDragging = false;
				this.lastX = sumX;
				this.lastY = sumY;
			}
			this.pointerCount = touchCount;
			
			RectF drawableInfo = getDrawableInfo();
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaX = sumX - this.lastX;
				float deltaY = sumY - this.lastY;
				
				if(!this.isDragging) {
					this.isDragging = this.exceedsTouchSlop(deltaX, deltaY);
				}
				
				if(this.isDragging){
					this.allowHorizontal = true;
					this.allowVertical = true;
					drawableInfo = getDrawableInfo();
					if (drawableInfo != null){
						// An axis where the image is smaller than the view is locked, because
						// centerImage keeps the image centered on that axis.
						if(drawableInfo.width() < getWidth()) {
							this.allowHorizontal = false;
							deltaX = 0;
						}
						if(drawableInfo.height() < getHeight()) {
							this.allowVertical = false;
							deltaY = 0;
						}
						matrix.postTranslate(deltaX, deltaY);
						setImageMatrix(matrix);
						constrainTranslation();
					}
				}
				// Updated only while dragging, so before dragging starts the slop is compared
				// against distance from the down point rather than per-event movement.
				if(this.isDragging){
					this.lastX = sumX;
					this.lastY = sumY;
				}
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Resetting the count makes the next touch's first event re-anchor lastX and lastY
				// and clear isDragging.
				this.pointerCount = 0;
				break;
			}
			return true;
		}
		return true;
	}
}
