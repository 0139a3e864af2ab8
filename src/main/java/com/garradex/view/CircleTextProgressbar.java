package com.garradex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A round countdown button: its ring fills (or empties) over the given time, then it calls its
 * listener once.
 */
public class CircleTextProgressbar extends TextView {

	/** Told when the countdown has run out. */
	public interface ProgressListener {
		void onProgressFinished(int what);
	}

	private static final int STEPS = 100;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringBounds = new RectF();
	private long timeMillis = 3000;
	private ProgressType progressType = ProgressType.COUNT_BACK;
	private int progressColor = Color.BLUE;
	private int ringWidth = 6;
	private int step;
	private int listenerWhat;
	private ProgressListener listener;

	private final Runnable tick = new CountdownTick(this);

	public CircleTextProgressbar(Context context) {
		super(context);
	}

	public CircleTextProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	public void setProgressType(ProgressType progressType) {
		this.progressType = progressType;
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
	}

	public void setProgressListener(int what, ProgressListener listener) {
		this.listenerWhat = what;
		this.listener = listener;
	}

	/** Starts the countdown from the beginning. */
	public void start() {
		removeCallbacks(tick);
		step = 0;
		invalidate();
		postDelayed(tick, timeMillis / STEPS);
	}

	/** One step of the countdown: the ring moves on; at the end the listener is told. */
	void tick() {
		step++;
		invalidate();
		if (step < STEPS) {
			postDelayed(tick, timeMillis / STEPS);
		} else {
			listener.onProgressFinished(listenerWhat);
		}
	}

	/** Stops the countdown; the listener is not called. */
	public void cancel() {
		removeCallbacks(tick);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int size = Math.min(getWidth(), getHeight());
		float half = ringWidth / 2f;
		ringBounds.set(half, half, size - half, size - half);
		int done = progressType == ProgressType.COUNT ? step : STEPS - step;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		paint.setColor(progressColor);
		canvas.drawArc(ringBounds, -90, 360f * done / STEPS, false, paint);
		super.onDraw(canvas);
	}
}
