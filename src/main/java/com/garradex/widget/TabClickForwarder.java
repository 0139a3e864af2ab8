package com.garradex.widget;

import android.view.View;

/**
 * A tap on a CTripLinearLayoutScale or one of its children: the tab's listener hears it as a
 * tap on the tab.
 */
class TabClickForwarder implements View.OnClickListener {
	final CTripLinearLayoutScale tab;

	TabClickForwarder(CTripLinearLayoutScale tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		if (tab.itemClickListener != null) {
			tab.itemClickListener.onClick(tab);
		}
	}
}
