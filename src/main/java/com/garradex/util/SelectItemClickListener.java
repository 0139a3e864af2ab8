package com.garradex.util;

import android.view.View;

/**
 * A tap on a row of the ActionSelectDialog: stores the selection and reports the row.
 */
class SelectItemClickListener implements View.OnClickListener
{
	private final int position;
	final ActionSelectAdapter adapter;

	SelectItemClickListener(ActionSelectAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		adapter.selectedPosition = position;
		adapter.listener.onItemSelected(position);
		adapter.notifyDataSetChanged();
	}
}
