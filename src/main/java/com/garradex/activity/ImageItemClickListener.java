/*
 * Passes the tapped item to the presenter's showImageDialog. The item is read back from the
 * adapter with getItemAtPosition and cast to String, which holds while the adapter's items are URL
 * strings.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped refund photo is shown enlarged.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final UOrderRefundDetailsActivity activity;

	ImageItemClickListener(UOrderRefundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.presenter.showImageDialog((String) parent.getItemAtPosition(position));
	}
}
