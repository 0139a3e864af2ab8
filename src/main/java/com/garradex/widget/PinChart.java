/*
 * Draws a pie whose slice angles come from currentValues measured against the total of
 * chartValues. Slices reach full size only when their current values equal the targets set by
 * setValues. setValues resets the current values to zero, starts a one-second PinChartAnimation
 * and returns the same cycled colours onDraw uses.
 */
package com.garradex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 饼图：每个值一块扇形，从 12 点方向顺时针排列，扇形大小按各值占总和的比例。
 * PinChartAnimation 按 animMode 展开（2）、清零（1）或直接显示（其它）。
 */
public class PinChart extends View {

	/** 扇形颜色，超过个数时循环使用 */
	private static final int[] COLORS = { Color.rgb(74, 144, 226), Color.rgb(13, 168, 78), Color.rgb(255, 95, 0),
			Color.rgb(234, 61, 61), Color.rgb(155, 89, 182), Color.rgb(241, 196, 15) };

	/**
	 * Static, so it is shared by every PinChart and holds the values of the latest setValues call
	 * on any of them.
	 */
	static float[] targetValues = new float[0];
	float[] currentValues = new float[0];
	private float[] chartValues = new float[0];
	int animMode = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public PinChart(Context context) {
		super(context);
	}

	public PinChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示这些值并按 animMode 播放动画，返回每块扇形的颜色（与值一一对应）。
	 */
	public int[] setValues(float[] values, int animMode) {
		targetValues = values;
		chartValues = values;
		currentValues = new float[values.length];
		this.animMode = animMode;
		PinChartAnimation animation = new PinChartAnimation(this);
		animation.setDuration(1000);
		startAnimation(animation);
		int[] colors = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			colors[i] = COLORS[i % COLORS.length];
		}
		return colors;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = 0f;
		for (float v : chartValues) {
			total += v;
		}
		// Nothing is drawn for no values or a zero total, which also avoids dividing by zero.
		if (total <= 0f) {
			return;
		}
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
		oval.set(left, top, left + size, top + size);
		// drawArc measures 0° at 3 o'clock, going clockwise, so -90° starts at 12 o'clock.
		float start = -90f;
		for (int i = 0; i < currentValues.length; i++) {
			// E.g. values 1 and 3, fully grown, sweep 90° and 270°.
			float sweep = currentValues[i] / total * 360f;
			paint.setColor(COLORS[i % COLORS.length]);
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}
}
