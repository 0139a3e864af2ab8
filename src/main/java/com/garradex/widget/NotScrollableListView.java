package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, for lists placed inside a ScrollView (which would
 * otherwise squeeze them to one row): the outer view scrolls, the list does not.
 */
public class NotScrollableListView extends ListView {

	public NotScrollableListView(Context context) {
		super(context);
	}

	public NotScrollableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotScrollableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
