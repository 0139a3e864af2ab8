package com.garradex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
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
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
				getResources().getDisplayMetrics());
		clearIcon = new ClearDrawable();
		clearIcon.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateIcon();
			}
		});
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
			int iconLeft = getWidth() - getPaddingRight() - clearIcon.getBounds().width();
			if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
				setText("");
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	private void updateIcon() {
		if (clearIcon == null) {
			return;
		}
		boolean show = isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
		if (show == iconShown) {
			return;
		}
		iconShown = show;
		Drawable[] current = getCompoundDrawables();
		setCompoundDrawables(current[0], current[1], show ? clearIcon : null, current[3]);
	}

	/** A grey disc with a white cross. */
	private static class ClearDrawable extends Drawable {

		private final Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint cross = new Paint(Paint.ANTI_ALIAS_FLAG);

		ClearDrawable() {
			disc.setColor(Color.parseColor("#BBBBBB"));
			cross.setColor(Color.WHITE);
			cross.setStyle(Paint.Style.STROKE);
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			float r = Math.min(b.width(), b.height()) / 2f;
			float cx = b.exactCenterX();
			float cy = b.exactCenterY();
			canvas.drawCircle(cx, cy, r, disc);
			float arm = r * 0.45f;
			cross.setStrokeWidth(Math.max(1f, r / 4));
			canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, cross);
			canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, cross);
		}

		@Override
		public void setAlpha(int alpha) {
			disc.setAlpha(alpha);
			cross.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			disc.setColorFilter(colorFilter);
			cross.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
