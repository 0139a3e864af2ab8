/*
 * Handles a tap on a standard: a disabled one shows a message, and any other becomes the single
 * checked standard, with its id stored.
 */
package com.garradex.util;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProductStandard;

class SkuSelectorStandardClickListener implements View.OnClickListener {
	final SkuSelector owner;
	private final UProductStandard standard;
	private final TextView view;

	SkuSelectorStandardClickListener(SkuSelector owner, UProductStandard standard, TextView view) {
		this.owner = owner;
		this.standard = standard;
		this.view = view;
	};

	@Override
	public void onClick(View view) {
		if (standard.is_enable == 0) {
			owner.messageCallback.show("规格："+standard.name+"不可选");
		} else {
			// The reset runs first so it does not overwrite the checked style applied next.
			owner.refreshStandardStates();
			owner.setSelectedStandard(this.view);
			owner.standardId = standard.id;
		}
	}
}
