/*
 * Draws a grey disc as large as the smaller side of its bounds allows, centred, with a white cross
 * whose arm length and stroke width grow with the radius.
 */
package com.garradex.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The clear button of an EditTextWithDel: a grey disc with a white cross.
 */
class ClearDrawable extends Drawable {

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
		// For 40×30 bounds r is 15, so the arms reach 6.75 from the centre and the stroke is 3.75
		// wide.
		float r = Math.min(b.width(), b.height()) / 2f;
		float cx = b.exactCenterX();
		float cy = b.exactCenterY();
		canvas.drawCircle(cx, cy, r, disc);
		float arm = r * 0.45f;
		// The stroke width never falls below one pixel, even for very small bounds.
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
		// The area outside the disc is left unpainted, so the drawable is never fully opaque.
		return PixelFormat.TRANSLUCENT;
	}
}
