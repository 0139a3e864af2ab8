/*
 * Passes the position of a tapped calendar cell to the popup's pickDay, which ignores blank cells
 * and records the start or end.
 */
package com.garradex.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped day of the calendar.
 */
class CalendarDayClickListener implements AdapterView.OnItemClickListener {
	final FilterPopup popup;

	CalendarDayClickListener(FilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.pickDay(position);
	}
}
