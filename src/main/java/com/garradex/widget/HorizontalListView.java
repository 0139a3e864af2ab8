/*
 * Keeps one horizontal scroll value, scrollOffset, in content pixels, and rebuilds the visible
 * rows from it on each layout. Drags change it directly, while flings drive it through a Scroller
 * that onLayout reads and re-posts through LayoutRequest each frame. fillRows places rows starting
 * from the remembered firstPosition and firstLeft, positioning each child at its content x minus
 * scrollOffset. Row views are pooled by adapter view type, and measuring and layout share that
 * pool.
 */
package com.garradex.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list laid out left to right: the rows of a ListAdapter side by side, scrolled and flung
 * sideways, with row views recycled like a ListView's. A tap on a row calls the
 * OnItemClickListener (setOnItemClickListener) with the row's adapter position, unless the tap
 * lands on a clickable view inside the row, which then takes its own click. With a wrap_content
 * height the list is as tall as its first row.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/** Adapter position of getChildAt(0). */
	private int firstPosition;
	/** Content x of the left edge of getChildAt(0). */
	private int firstLeft;
	/** How far the content is scrolled to the left. */
	private int scrollOffset;
	/** Largest scrollOffset, known once the last row has been laid out. */
	private int maxScrollOffset = Integer.MAX_VALUE;

	private final Scroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;
	/**
	 * True when the current gesture began by stopping a fling, so its release is not taken as a
	 * row tap.
	 */
	private boolean stoppedFling;

	private final SparseArray<LinkedList<View>> recycled = new SparseArray<LinkedList<View>>();

	private final DataSetObserver dataObserver = new RowsObserver(this);

	/**
	 * Posted while a fling runs, so the next frame lays out again and advances it.
	 */
	private final Runnable layoutRunnable = new LayoutRequest(this);

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		setWillNotDraw(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		reset();
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls so that the row at this position is the first one shown. */
	@Override
	public void setSelection(int position) {
		if (adapter == null || position < 0 || position >= adapter.getCount()) {
			return;
		}
		// The content x of the row is the sum of the widths before it. Widths 100, 120 and 80 give
		// 220 for position 2.
		int x = 0;
		for (int i = 0; i < position; i++) {
			View v = obtainView(i);
			measureChild(v);
			x += v.getMeasuredWidth();
			recycle(v, i);
		}
		scroller.forceFinished(true);
		// Starting from row 0 at x 0 lets fillRows walk forward to the new offset; an offset past
		// the end is clamped in onLayout.
		firstPosition = 0;
		firstLeft = 0;
		scrollOffset = x;
		requestLayout();
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	@Override
	public int getLastVisiblePosition() {
		return firstPosition + getChildCount() - 1;
	}

	@Override
	public int getPositionForView(View view) {
		View child = view;
		// Climbs until the view's parent is this list, so a view nested anywhere in a row maps to
		// that row.
		while (child != null && child.getParent() != this) {
			// The chain left the view tree without meeting this list.
			if (!(child.getParent() instanceof View)) {
				return INVALID_POSITION;
			}
			child = (View) child.getParent();
		}
		if (child == null) {
			return INVALID_POSITION;
		}
		int index = indexOfChild(child);
		return index < 0 ? INVALID_POSITION : firstPosition + index;
	}

	/**
	 * The adapter's data changed: the old row views may no longer fit their positions, so the rows
	 * start from fresh views, keeping the scroll offset.
	 */
	void rowsChanged() {
		// Children are dropped rather than pooled, since their view types may have changed with
		// the data.
		removeAllViewsInLayout();
		recycled.clear();
		firstPosition = 0;
		firstLeft = 0;
		// The end must be found again, since row widths may differ.
		maxScrollOffset = Integer.MAX_VALUE;
		requestLayout();
		invalidate();
	}

	/** The adapter's data is gone: back to the start. */
	void rowsInvalidated() {
		reset();
		requestLayout();
		invalidate();
	}

	private void reset() {
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		recycled.clear();
		firstPosition = 0;
		firstLeft = 0;
		scrollOffset = 0;
		maxScrollOffset = Integer.MAX_VALUE;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Only a wrap_content or unspecified height is taken from the first row; an exact height
		// comes from the parent as usual.
		if (heightMode != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
			View first = obtainView(0);
			LayoutParams lp = layoutParamsOf(first);
			// A fixed width or height in the row's layout params is used as is; anything else is
			// measured unbounded.
			int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			first.measure(widthSpec, heightSpec);
			int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			recycle(first, 0);
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null || adapter.getCount() == 0) {
			removeAllViewsInLayout();
			firstPosition = 0;
			firstLeft = 0;
			scrollOffset = 0;
			return;
		}
		if (changed) {
			// A new size changes the viewport and so the end offset, which fillRows finds again.
			maxScrollOffset = Integer.MAX_VALUE;
		}
		if (scroller.computeScrollOffset()) {
			scrollOffset = scroller.getCurrX();
		}
		// A second pass is needed when the first finds the end before scrollOffset. Suppose max is
		// unknown, a fling left the offset at 5000, and the rows end at content x 1400 with a 400
		// px viewport. fillRows then sets max to 1000 and returns false, and the second pass
		// clamps to 1000 and fills.
		for (int attempt = 0; attempt < 2; attempt++) {
			if (scrollOffset < 0) {
				scrollOffset = 0;
				scroller.forceFinished(true);
			}
			if (scrollOffset > maxScrollOffset) {
				scrollOffset = maxScrollOffset;
				scroller.forceFinished(true);
			}
			if (fillRows()) {
				break;
			}
		}
		if (!scroller.isFinished()) {
			postOnAnimation(layoutRunnable);
		}
	}

	/**
	 * Lays out the rows that show at scrollOffset, recycling the rest. Returns false when the end
	 * of the rows turned out to lie before scrollOffset allows (the caller clamps and tries again).
	 */
	private boolean fillRows() {
		int count = adapter.getCount();
		// Every current child goes to the pool first; obtainView below takes them back for the
		// rows still shown.
		for (int i = 0; i < getChildCount(); i++) {
			recycle(getChildAt(i), firstPosition + i);
		}
		removeAllViewsInLayout();
		// Left at count, for example, when a previous pass skipped every row; restart from row 0.
		if (firstPosition >= count) {
			firstPosition = 0;
			firstLeft = 0;
		}
		int viewport = getWidth() - getPaddingLeft() - getPaddingRight();
		int pos = firstPosition;
		int x = firstLeft;
		// Step back while the first row starts right of the visible area.
		while (x > scrollOffset && pos > 0) {
			pos--;
			View v = obtainView(pos);
			measureChild(v);
			x -= v.getMeasuredWidth();
			recycle(v, pos);
		}
		// Row 0 always starts at content x 0, which corrects drift when earlier row widths have
		// changed.
		if (pos == 0) {
			x = 0;
		}
		firstPosition = pos;
		firstLeft = x;
		int top = getPaddingTop();
		boolean placedAny = false;
		// Adds rows until one reaches the viewport's right edge (content x scrollOffset plus
		// viewport) or the rows run out.
		while (pos < count && x < scrollOffset + viewport) {
			View v = obtainView(pos);
			measureChild(v);
			int w = v.getMeasuredWidth();
			// A row wholly left of the view is skipped and pooled, and the first-row markers move
			// past it.
			if (x + w <= scrollOffset) {
				recycle(v, pos);
				x += w;
				pos++;
				firstPosition = pos;
				firstLeft = x;
				continue;
			}
			addViewInLayout(v, -1, layoutParamsOf(v), true);
			// Converts content x to view x: x 220, scrollOffset 200 and left padding 8 give 28.
			int childLeft = getPaddingLeft() + x - scrollOffset;
			v.layout(childLeft, top, childLeft + w, top + v.getMeasuredHeight());
			placedAny = true;
			x += w;
			pos++;
		}
		// With the last row placed, the end offset is known. Content 1400 wide in a 400 px
		// viewport gives 1000; content narrower than the viewport gives 0.
		if (pos >= count) {
			int max = Math.max(0, x - viewport);
			if (maxScrollOffset != max) {
				maxScrollOffset = max;
			}
			// Also false when nothing is visible, so the caller clamps and retries.
			if (scrollOffset > maxScrollOffset || !placedAny) {
				return false;
			}
		}
		return true;
	}

	private View obtainView(int position) {
		int type = adapter.getItemViewType(position);
		View convert = null;
		// Negative types, such as the adapter's ignore type, never use or join the pool.
		if (type >= 0) {
			LinkedList<View> list = recycled.get(type);
			if (list != null && !list.isEmpty()) {
				convert = list.removeFirst();
			}
		}
		return adapter.getView(position, convert, this);
	}

	private void recycle(View v, int position) {
		if (adapter == null || position >= adapter.getCount()) {
			return;
		}
		int type = adapter.getItemViewType(position);
		if (type < 0) {
			return;
		}
		LinkedList<View> list = recycled.get(type);
		if (list == null) {
			list = new LinkedList<View>();
			recycled.put(type, list);
		}
		list.add(v);
	}

	private LayoutParams layoutParamsOf(View v) {
		LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		return lp;
	}

	private void measureChild(View v) {
		LayoutParams lp = layoutParamsOf(v);
		// Zero before the first layout, when MATCH_PARENT rows fall back to their natural width.
		int viewport = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
		int widthSpec;
		if (lp.width > 0) {
			widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
		} else if (lp.width == LayoutParams.MATCH_PARENT && viewport > 0) {
			widthSpec = MeasureSpec.makeMeasureSpec(viewport, MeasureSpec.EXACTLY);
		} else {
			widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		int height = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
		// The height is fitted to the list's inner height through the row's height params.
		int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0,
				lp.height);
		v.measure(widthSpec, heightSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// Touch-down halts any fling at once.
			stoppedFling = !scroller.isFinished();
			scroller.forceFinished(true);
			super.dispatchTouchEvent(ev);
			// Taking DOWN makes the rest of the gesture come through here.
			return true;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			// Only horizontal travel past the touch slop starts a drag.
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				dragging = true;
				lastX = x;
				if (getParent() != null) {
					// Keeps a scrolling parent from taking the gesture; the cancel below ends any
					// press already started in a row.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			if (dragging) {
				// A finger moving left raises the offset: lastX 300 to x 280 adds 20, so the
				// content moves left by 20.
				scrollOffset += (int) (lastX - x);
				lastX = x;
				requestLayout();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int vx = (int) velocityTracker.getXVelocity();
				if (Math.abs(vx) > minFlingVelocity) {
					// While the end is still unknown, the fling gets a large finite bound;
					// onLayout clamps once the end is found.
					int max = maxScrollOffset == Integer.MAX_VALUE ? Integer.MAX_VALUE / 2 : maxScrollOffset;
					// Velocity is negated because the offset grows as the finger moves left.
					scroller.fling(scrollOffset, 0, -vx, 0, 0, max, 0, 0);
					requestLayout();
				}
				endGesture();
				return true;
			}
			super.dispatchTouchEvent(ev);
			if (!stoppedFling) {
				clickRowAt(ev.getX(), ev.getY());
			}
			endGesture();
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				endGesture();
				return true;
			}
			endGesture();
			break;
		default:
			break;
		}
		super.dispatchTouchEvent(ev);
		return true;
	}

	private void endGesture() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void clickRowAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				if (child.isClickable() || hasClickableAt(child, x - child.getLeft(), y - child.getTop())) {
					// The row or a view in it takes this tap itself.
					return;
				}
				int position = firstPosition + i;
				playSoundEffect(SoundEffectConstants.CLICK);
				performItemClick(child, position, adapter.getItemId(position));
				return;
			}
		}
	}

	private static boolean hasClickableAt(View view, float x, float y) {
		if (!(view instanceof ViewGroup)) {
			return false;
		}
		ViewGroup group = (ViewGroup) view;
		// Checks children from the top-most drawn, with the point moved into each child's
		// coordinates.
		for (int i = group.getChildCount() - 1; i >= 0; i--) {
			View child = group.getChildAt(i);
			if (child.getVisibility() != VISIBLE) {
				continue;
			}
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				if (child.isClickable()) {
					return true;
				}
				if (hasClickableAt(child, x - child.getLeft(), y - child.getTop())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops a pending fling frame so it does not run after detachment.
		removeCallbacks(layoutRunnable);
		super.onDetachedFromWindow();
	}
}
