package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * The scroll view a PullToRefreshLayout pulls: a plain ScrollView that tells the layout when it is
 * scrolled to its top (pull down to refresh) or to its bottom (pull up to load more; can be
 * switched off).
 */
public class PullableScrollView extends ScrollView implements PullToRefreshLayout.Pullable {

	private boolean loadMoreEnabled = true;

	public PullableScrollView(Context context) {
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Whether an upward pull at the bottom loads more (on by default). */
	public void setLoadMore(boolean enabled) {
		this.loadMoreEnabled = enabled;
	}

	@Override
	public boolean canPullDown() {
		return getScrollY() <= 0;
	}

	@Override
	public boolean canPullUp() {
		if (!loadMoreEnabled) {
			return false;
		}
		View child = getChildAt(0);
		if (child == null) {
			return false;
		}
		return getScrollY() >= child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom());
	}
}
