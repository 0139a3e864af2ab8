package com.garradex.widget;

import android.view.View;

/**
 * The previous or next month button of the calendar.
 */
class CalendarMonthClickListener implements View.OnClickListener {
	final FilterPopup popup;
	private final int delta;

	CalendarMonthClickListener(FilterPopup popup, int delta) {
		this.popup = popup;
		this.delta = delta;
	}

	@Override
	public void onClick(View v) {
		popup.showMonth(delta);
	}
}
