package com.garradex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container (下拉刷新 / 上拉加载). It wraps one pullable content view
 * (PullableListView, PullableScrollView, or any view implementing {@link Pullable}) and adds its
 * own head above the content and its own foot below it, so a layout declares only the content:
 *
 * <pre>
 * &lt;com.garradex.widget.PullToRefreshLayout android:id="@+id/refresh_view" ...&gt;
 *     &lt;com.garradex.widget.PullableListView android:id="@+id/lv_products" .../&gt;
 * &lt;/com.garradex.widget.PullToRefreshLayout&gt;
 * </pre>
 *
 * Dragging the content down while it is at its top moves it down and shows the head; letting go
 * once the head is fully out calls {@link PullToRefreshListener#onRefresh}. Dragging it up while
 * it shows its last row does the same with the foot and {@link PullToRefreshListener#onLoadMore}.
 * The head (foot) then stays out until the screen calls {@link #finishRefresh(int)}
 * ({@link #finishLoadMore(int)}) with 0 (succeeded) or 1 (failed), which shows the outcome
 * briefly and slides the content back.
 */
public class PullToRefreshLayout extends FrameLayout {

	/** What a content view tells the layout: whether a pull may start at its top or its end. */
	public interface Pullable {

		/** True when the content shows its top, so a downward drag pulls the head out. */
		boolean canPullDown();

		/** True when the content shows its end, so an upward drag pulls the foot out. */
		boolean canPullUp();
	}

	private static final int SUCCEED = 0;

	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	/** How long the outcome ("刷新成功" ...) stays before the content slides back. */
	private static final long RESULT_SHOW_MILLIS = 800;

	private final TextView headView;
	private final TextView footView;
	private final int refreshDist;
	private final int loadDist;
	private final int touchSlop;

	private PullToRefreshListener listener;
	private int state = INIT;

	/** How far the content is moved down (head showing), >= 0. */
	private float pullDownY;
	/** How far the content is moved up (foot showing), <= 0. */
	private float pullUpY;
	private float lastY;
	private boolean pulling;
	/** Set by a second finger, so its first move does not jump the pull. */
	private boolean skipNextMove;

	private final Runnable hideHead = new HideIndicatorTask(this, true);

	private final Runnable hideFoot = new HideIndicatorTask(this, false);

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		int height = dp(60);
		refreshDist = height;
		loadDist = height;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headView = createIndicator(context, height);
		footView = createIndicator(context, height);
		addView(headView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
		addView(footView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
		changeState(INIT);
	}

	public void setOnRefreshListener(PullToRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Ends a pull-down refresh: 0 shows "刷新成功", anything else "刷新失败", then the head slides
	 * back. Harmless when no refresh is showing.
	 */
	public void finishRefresh(int refreshResult) {
		headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		removeCallbacks(hideHead);
		if (pullDownY > 0) {
			state = DONE;
			postDelayed(hideHead, RESULT_SHOW_MILLIS);
		} else if (state == REFRESHING || state == DONE || state == RELEASE_TO_REFRESH) {
			changeState(INIT);
		}
	}

	/**
	 * Ends a pull-up load: 0 shows "加载成功", anything else "加载失败", then the foot slides back.
	 * Harmless when no load is showing.
	 */
	public void finishLoadMore(int loadResult) {
		footView.setText(loadResult == SUCCEED ? "加载成功" : "加载失败");
		removeCallbacks(hideFoot);
		if (pullUpY < 0) {
			state = DONE;
			postDelayed(hideFoot, RESULT_SHOW_MILLIS);
		} else if (state == LOADING || state == DONE || state == RELEASE_TO_LOAD) {
			changeState(INIT);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pulling = false;
			skipNextMove = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			skipNextMove = true;
			break;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			if (skipNextMove) {
				skipNextMove = false;
				lastY = y;
				break;
			}
			float dy = y - lastY;
			lastY = y;
			boolean moved = false;
			if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && state != LOADING && contentCanPullDown())) {
				pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy / 2));
				moved = true;
				if (state == INIT && pullDownY >= refreshDist) {
					changeState(RELEASE_TO_REFRESH);
				} else if (state == RELEASE_TO_REFRESH && pullDownY < refreshDist) {
					changeState(INIT);
				}
			} else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && contentCanPullUp())) {
				pullUpY = Math.min(0, Math.max(-getMeasuredHeight(), pullUpY + dy / 2));
				moved = true;
				if (state == INIT && -pullUpY >= loadDist) {
					changeState(RELEASE_TO_LOAD);
				} else if (state == RELEASE_TO_LOAD && -pullUpY < loadDist) {
					changeState(INIT);
				}
			}
			if (moved) {
				requestLayout();
				if (pullDownY - pullUpY > touchSlop) {
					pulling = true;
				}
			}
			if (pulling) {
				// The content is being pulled, not scrolled: its rows must not take a tap or a
				// scroll from this gesture.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean wasPulling = pulling;
			pulling = false;
			release();
			if (wasPulling) {
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		default:
			break;
		}
		super.dispatchTouchEvent(ev);
		return true;
	}

	/** Settles the content after the finger lifts, starting a refresh or a load when due. */
	private void release() {
		if (state == RELEASE_TO_REFRESH) {
			pullDownY = refreshDist;
			changeState(REFRESHING);
			requestLayout();
			if (listener != null) {
				listener.onRefresh(this);
			}
		} else if (state == RELEASE_TO_LOAD) {
			pullUpY = -loadDist;
			changeState(LOADING);
			requestLayout();
			if (listener != null) {
				listener.onLoadMore(this);
			}
		} else if (state == REFRESHING) {
			pullDownY = refreshDist;
			requestLayout();
		} else if (state == LOADING) {
			pullUpY = -loadDist;
			requestLayout();
		} else if (state != DONE) {
			pullDownY = 0;
			pullUpY = 0;
			requestLayout();
		}
	}

	/** The head (or foot) slides back after its result was shown. */
	void hideIndicator(boolean head) {
		if (head) {
			pullDownY = 0;
		} else {
			pullUpY = 0;
		}
		changeState(INIT);
		requestLayout();
	}

	private void changeState(int newState) {
		state = newState;
		switch (newState) {
		case INIT:
			headView.setText("下拉刷新");
			footView.setText("上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			headView.setText("释放立即刷新");
			break;
		case REFRESHING:
			headView.setText("正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			footView.setText("释放立即加载");
			break;
		case LOADING:
			footView.setText("正在加载...");
			break;
		default:
			break;
		}
	}

	private View getContent() {
		View fallback = null;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == headView || child == footView) {
				continue;
			}
			if (child instanceof Pullable) {
				return child;
			}
			if (fallback == null) {
				fallback = child;
			}
		}
		return fallback;
	}

	private boolean contentCanPullDown() {
		View content = getContent();
		if (content == null) {
			return false;
		}
		if (content instanceof Pullable) {
			return ((Pullable) content).canPullDown();
		}
		return !content.canScrollVertically(-1);
	}

	private boolean contentCanPullUp() {
		View content = getContent();
		if (content instanceof Pullable) {
			return ((Pullable) content).canPullUp();
		}
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int offset = (int) (pullDownY + pullUpY);
		int width = right - left;
		int contentTop = getPaddingTop() + offset;
		View content = getContent();
		int contentBottom = contentTop + (content != null ? content.getMeasuredHeight() : bottom - top);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (child == headView) {
				child.layout(0, contentTop - child.getMeasuredHeight(), width, contentTop);
			} else if (child == footView) {
				child.layout(0, contentBottom, width, contentBottom + child.getMeasuredHeight());
			} else {
				int childLeft = getPaddingLeft();
				child.layout(childLeft, contentTop, childLeft + child.getMeasuredWidth(),
						contentTop + child.getMeasuredHeight());
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(hideHead);
		removeCallbacks(hideFoot);
		super.onDetachedFromWindow();
	}

	private TextView createIndicator(Context context, int height) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		view.setTextColor(Color.parseColor("#666666"));
		view.setBackgroundColor(Color.parseColor("#F0F0F0"));
		view.setMinHeight(height);
		return view;
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
