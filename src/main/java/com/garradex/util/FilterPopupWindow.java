package com.garradex.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lamzuan.u.R;

import java.util.List;

/**
 * A drop-down of filter tags in a grid of the given number of columns. Tapping a tag closes it and
 * reports the tag's position to the listener.
 */
public class FilterPopupWindow extends PopupWindow {

	private final Context context;
	private final GridView tagGrid;
	OnItemSelectedListener listener;

	public FilterPopupWindow(Context context, int columns) {
		super(View.inflate(context, R.layout.popup_filter_tags, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.context = context;
		tagGrid = (GridView) getContentView().findViewById(R.id.gv_tags);
		tagGrid.setNumColumns(columns);
		tagGrid.setOnItemClickListener(new FilterTagClickListener(this));
		// A background lets a touch outside the window close it.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/** Shows the tags below the anchor. */
	public void show(View anchor, List<String> tags) {
		tagGrid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, tags));
		showAsDropDown(anchor);
	}
}
