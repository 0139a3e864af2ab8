package com.garradex.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A calendar drop-down that picks a range of days: the first tapped day is the start, the second
 * the end (the two are swapped when the second comes first); then it closes and tells the date
 * listener. The screen behind is dimmed while it shows.
 */
public class FilterPopup extends PopupWindow {

	private final Activity activity;
	private final TextView monthText;
	private final TextView hintText;
	private final GridView dayGrid;
	private DateSelectListener dateListener;
	/** The first day of the month shown. */
	private final Calendar month = Calendar.getInstance();
	/** The days of the grid's cells; null for the blanks before the 1st. */
	final List<Date> days = new ArrayList<Date>();
	/** The start picked so far, null before the first tap. */
	private Date start;
	private TextView target;
	private String tag;

	/** type: what the calendar picks; ALL, a range, is what it does. */
	public FilterPopup(Activity activity, FilterType type) {
		super(View.inflate(activity, R.layout.popup_calendar, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.activity = activity;
		View view = getContentView();
		monthText = (TextView) view.findViewById(R.id.tv_month);
		hintText = (TextView) view.findViewById(R.id.tv_hint);
		dayGrid = (GridView) view.findViewById(R.id.gv_days);
		view.findViewById(R.id.tv_prev).setOnClickListener(new CalendarMonthClickListener(this, -1));
		view.findViewById(R.id.tv_next).setOnClickListener(new CalendarMonthClickListener(this, 1));
		dayGrid.setOnItemClickListener(new CalendarDayClickListener(this));
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	public void setDateListener(DateSelectListener dateListener) {
		this.dateListener = dateListener;
	}

	/**
	 * Shows the month of date below the anchor (offsets and gravity as showAsDropDown); the picked
	 * range goes to the listener with target and tag.
	 */
	public void showCalendar(TextView anchor, int xOff, int yOff, int gravity, Date date, TextView target, String tag) {
		this.target = target;
		this.tag = tag;
		month.setTime(date);
		showMonth(0);
		setBackgroundAlpha(0.5f);
		showAsDropDown(anchor, xOff, yOff, gravity);
	}

	/** Forgets a start picked without an end. */
	public void reset() {
		start = null;
		hintText.setText("请选择开始日期");
	}

	/** Dims (below 1) or restores (1) the screen behind. */
	public void setBackgroundAlpha(float alpha) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}

	/** Moves the shown month by delta months. */
	void showMonth(int delta) {
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.add(Calendar.MONTH, delta);
		monthText.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
		days.clear();
		List<String> labels = new ArrayList<String>();
		for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
			days.add(null);
			labels.add("");
		}
		Calendar day = (Calendar) month.clone();
		int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 1; i <= count; i++) {
			day.set(Calendar.DAY_OF_MONTH, i);
			days.add(day.getTime());
			labels.add(String.valueOf(i));
		}
		dayGrid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels));
	}

	/** A tap on the cell at position: the start, or the end that completes the range. */
	void pickDay(int position) {
		Date day = days.get(position);
		if (day == null) {
			return;
		}
		if (start == null) {
			start = day;
			hintText.setText("请选择结束日期");
			return;
		}
		Date first = day.before(start) ? day : start;
		Date last = day.before(start) ? start : day;
		dismiss();
		if (dateListener != null) {
			dateListener.onDateSelected(first, last, target, tag);
		}
	}
}
