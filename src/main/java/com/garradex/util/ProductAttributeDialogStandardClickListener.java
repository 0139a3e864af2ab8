/*
 * Handles a tap on one standard in ProductAttributeDialog.
 */
package com.garradex.util;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProductStandard;

class ProductAttributeDialogStandardClickListener implements View.OnClickListener {

	private final UProductStandard standard;
	private final TextView standardView;
	final ProductAttributeDialog dialog;

	ProductAttributeDialogStandardClickListener(ProductAttributeDialog dialog, UProductStandard standard,
			TextView standardView) {
		this.dialog = dialog;
		this.standard = standard;
		this.standardView = standardView;
	}

	@Override
	public void onClick(View v) {
		// A disabled standard only shows a message and changes nothing.
		if (standard.is_enable == 0) {
			dialog.toastCallback.onToast("规格：" + standard.name + "不可选");
		} else {
			// Resetting every style first leaves this view as the only one tagged selected; the id
			// is kept so confirmAmount can save it on the product.
			dialog.refreshStandardStyles();
			dialog.markSelected(standardView);
			dialog.selectedStandardId = standard.id;
		}
	}
}
