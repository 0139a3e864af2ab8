package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the order's goods opens the whole list of them.
 */
class BodyItemClickListener implements AdapterView.OnItemClickListener {
	final USubmitOrderActivity activity;

	BodyItemClickListener(USubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.orderController.refreshView();
	}
}
