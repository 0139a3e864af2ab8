/*
 * Click handler for one attribute value label. It toggles that group's entry in the dialog's
 * selectedValues according to the label's tag. Tag 1 (selected) clears the group's entry and
 * resets the price to "--". Tag 0 (selectable) stores the value text plus the group name. Any
 * other tag reports the value as unavailable and changes nothing. After a change it re-runs the
 * dialog's three style passes, which also rewrite every label's tag.
 */
package com.garradex.util;

import android.view.View;
import android.widget.TextView;

import java.util.List;

class ProductSkuDialogAttributeClickListener implements View.OnClickListener {
	final ProductSkuDialog owner;
	private final TextView value;
	private final int attrIndex;
	private final int valueIndex;
	private final List values;

	ProductSkuDialogAttributeClickListener(ProductSkuDialog owner,
			TextView value2, int attrIndex, List<String> values2,
			int valueIndex2) {
		super();
		this.owner = owner;
		value = value2;
		this.attrIndex = attrIndex;
		values = values2;
		valueIndex = valueIndex2;
	}

	@Override
	public void onClick(View view) {
		// Tags are compared as text because setTag stores boxed Integers.
		if (value.getTag().toString().equals("1")) {
			owner.selectedValues[attrIndex] = "";
			value.setTag(0);
			owner.priceText.setText("--");

		} else if (value.getTag().toString().equals("0")) {
			owner.selectedValues[attrIndex] = (String) values.get(valueIndex)
					+ owner.attributeNames[attrIndex];
			value.setTag(1);
		} else {
			owner.errorListener.onError("属性："
					+ (String) values.get(valueIndex) + "不可选");
			return;
		}
		owner.resetAttributeStyles();
		owner.updateAttributeStates();
		owner.restoreCheckedAttributes();
	}
}
