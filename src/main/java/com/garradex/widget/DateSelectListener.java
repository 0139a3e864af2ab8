package com.garradex.widget;

import android.widget.TextView;

import java.util.Date;

/**
 * The range picked in a FilterPopup calendar (start not after end), with the view and tag given to
 * showCalendar.
 */
public interface DateSelectListener {
	void onDateSelected(Date start, Date end, TextView view, String tag);
}
