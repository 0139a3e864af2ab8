package com.garradex.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * Closes the filter popup and reports the tapped tag's position.
 */
class FilterTagClickListener implements AdapterView.OnItemClickListener {
	final FilterPopupWindow popup;

	FilterTagClickListener(FilterPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.dismiss();
		if (popup.listener != null) {
			popup.listener.onItemSelected(position);
		}
	}
}
