/*
 * Handles a tap on one attribute value in ProductAttributeDialog: it toggles the value in
 * selectedAttrs and then redraws every attribute view.
 */
package com.garradex.util;

import android.view.View;
import android.widget.TextView;

import java.util.List;

class ProductAttributeDialogAttributeClickListener implements View.OnClickListener {

	private final TextView itemView;
	private final int groupIndex;
	private final int itemIndex;
	private final List items;
	final ProductAttributeDialog dialog;

	ProductAttributeDialogAttributeClickListener(ProductAttributeDialog dialog, TextView itemView, int groupIndex,
			List items, int itemIndex) {
		this.dialog = dialog;
		this.itemView = itemView;
		this.groupIndex = groupIndex;
		this.itemIndex = itemIndex;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		// The tag is an Integer, compared as text. If the value is selected, its group is cleared
		// and the price reset to "--". If it is normal, it replaces any other choice in its group.
		// If it is unavailable (-1), a message is shown and nothing is redrawn.
		if (itemView.getTag().toString().equals("1")) {
			dialog.selectedAttrs[groupIndex] = "";
			itemView.setTag(0);
			dialog.priceText.setText("--");
		} else if (itemView.getTag().toString().equals("0")) {
			dialog.selectedAttrs[groupIndex] = (String) items.get(itemIndex) + dialog.attrNames[groupIndex];
			itemView.setTag(1);
		} else {
			dialog.toastCallback.onToast("属性：" + (String) items.get(itemIndex) + "不可选");
			return;
		}
		// The order matters: grey everything, re-enable what still matches some SKU path, then
		// highlight the selection.
		dialog.disableAllAttributes();
		dialog.updateAttributeAvailability();
		dialog.markSelectedAttributes();
	}
}
