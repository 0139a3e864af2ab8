/*
 * Makes the tapped row the selected payment by writing its position into the adapter and redrawing
 * all rows, so the check mark moves, e.g. from row 0 to row 2.
 */
package com.garradex.adapter;

import android.view.View;

class PaymentClickListener implements View.OnClickListener {
	final PaymentAdapter adapter;
	private final int position;

	PaymentClickListener(PaymentAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
	}

}
