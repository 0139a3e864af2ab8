/*
 * Handles a tap on one sheet row. It marks that position as selected, tells the adapter's
 * listener, then redraws so the check image moves to the tapped row.
 */
package com.garradex.util;

import android.view.View;

class ActionSheetItemClickListener implements View.OnClickListener
{
	private final int position;
	final ActionSheetAdapter adapter;

	ActionSheetItemClickListener(ActionSheetAdapter adapter, int pos)
	{
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v)
	{
		adapter.selectedPosition = position;

		adapter.listener.onItemSelected(position);
		adapter.notifyDataSetChanged();
	}

}
