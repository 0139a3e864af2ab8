package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One button of the bottom tab bar (icon + label in a LinearLayout). It shrinks a little while
 * pressed, and a tap anywhere on it, its icon or label included, reaches the listener given to
 * {@link #setOnItemClickListener} with this layout as the clicked view, so the listener tells
 * the tabs apart by this layout's id.
 */
public class CTripLinearLayoutScale extends LinearLayout {

	private static final float PRESSED_SCALE = 0.92f;

	View.OnClickListener itemClickListener;

	private final View.OnClickListener forwarder = new TabClickForwarder(this);

	public CTripLinearLayoutScale(Context context) {
		super(context);
	}

	public CTripLinearLayoutScale(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CTripLinearLayoutScale(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
		setClickable(listener != null);
		super.setOnClickListener(listener != null ? forwarder : null);
		// A child's own click (e.g. performClick on the icon) counts as a click on the tab.
		forwardChildClicks(this, listener != null);
	}

	private void forwardChildClicks(ViewGroup group, boolean on) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (on && child.hasOnClickListeners()) {
				continue;
			}
			if (on) {
				child.setOnClickListener(forwarder);
			}
			if (child instanceof ViewGroup) {
				forwardChildClicks((ViewGroup) child, on);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touches on the icon and label belong to the whole tab.
		return itemClickListener != null || super.onInterceptTouchEvent(ev);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		float scale = pressed ? PRESSED_SCALE : 1f;
		setScaleX(scale);
		setScaleY(scale);
	}
}
