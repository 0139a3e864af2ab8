package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The list a PullToRefreshLayout pulls: a plain ListView that tells the layout when it shows its
 * first row at the top (pull down to refresh) or its last row at the bottom (pull up to load
 * more). Either gesture can be switched off.
 */
public class PullableListView extends ListView implements PullToRefreshLayout.Pullable {

	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = true;

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Whether a downward pull at the top refreshes (on by default). */
	public void setRefresh(boolean enabled) {
		this.refreshEnabled = enabled;
	}

	/** Whether an upward pull at the end loads more (on by default). */
	public void setLoadMore(boolean enabled) {
		this.loadMoreEnabled = enabled;
	}

	@Override
	public boolean canPullDown() {
		if (!refreshEnabled) {
			return false;
		}
		if (getCount() == 0) {
			// An empty list can always be pulled down to load again.
			return true;
		}
		View first = getChildAt(0);
		return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
	}

	@Override
	public boolean canPullUp() {
		if (!loadMoreEnabled || getCount() == 0) {
			return false;
		}
		int last = getLastVisiblePosition();
		if (last != getCount() - 1) {
			return false;
		}
		View lastChild = getChildAt(last - getFirstVisiblePosition());
		return lastChild != null && lastChild.getBottom() <= getHeight() - getPaddingBottom();
	}
}
