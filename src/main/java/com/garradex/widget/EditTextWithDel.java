/*
 * Shows the clear icon in the right compound-drawable slot only while the field is enabled,
 * focused and non-empty. The constructor, onFocusChanged and setEnabled call updateIcon, which
 * records the state in iconShown for onTouchEvent.
 */
package com.garradex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button: while it has focus and holds text, a round grey "×" shows at
 * its right end, and a tap on it empties the field (listeners added with addTextChangedListener
 * hear the change as usual).
 */
public class EditTextWithDel extends EditText {

	private final Drawable clearIcon;
	private boolean iconShown;

	public EditTextWithDel(Context context) {
		this(context, null);
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 18dp in pixels, e.g. 36 px at a density of 2.0.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
				getResources().getDisplayMetrics());
		clearIcon = new ClearDrawable();
		clearIcon.setBounds(0, 0, size, size);
		addTextChangedListener(new ClearIconWatcher(this));
		updateIcon();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateIcon();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		updateIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (iconShown && event.getAction() == MotionEvent.ACTION_UP) {
			// Hits run from the icon's left edge to the view's right edge. Width 300, right
			// padding 10 and a 36 px icon give 254 to 300.
			int iconLeft = getWidth() - getPaddingRight() - clearIcon.getBounds().width();
			if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
				setText("");
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	void updateIcon() {
		// Covers calls made during the superclass constructor, before clearIcon is assigned.
		if (clearIcon == null) {
			return;
		}
		boolean show = isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
		if (show == iconShown) {
			return;
		}
		iconShown = show;
		Drawable[] current = getCompoundDrawables();
		// Left, top and bottom drawables are kept; only the right slot changes.
		setCompoundDrawables(current[0], current[1], show ? clearIcon : null, current[3]);
	}
}
