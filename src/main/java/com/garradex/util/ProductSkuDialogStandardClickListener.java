/*
 * Click handler for one standard label. A disabled standard only reports an error. Otherwise all
 * standard labels are reset and this one is selected, which sets the dialog's selected standard
 * and may update the price. Its id is then recorded so confirm can save it.
 */
package com.garradex.util;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProductStandard;

class ProductSkuDialogStandardClickListener implements View.OnClickListener {
	final ProductSkuDialog owner;
	private final UProductStandard standard;
	private final TextView view;

	ProductSkuDialogStandardClickListener(ProductSkuDialog owner,
			UProductStandard standard2, TextView view) {
		super();
		this.owner = owner;
		standard = standard2;
		this.view = view;
	}

	@Override
	public void onClick(View viewx) {

		if (standard.is_enable == 0) {
			owner.errorListener.onError("规格：" + standard.name + "不可选");
		} else {
			owner.refreshStandardStates();
			owner.selectStandard(view);
			owner.selectedStandardId = standard.id;
		}

	}
}
