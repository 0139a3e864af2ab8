/*
 * Handles a tap on one attribute value: it toggles the value in the owner's selection, based on
 * the view's tag, and then restyles every value.
 */
package com.garradex.util;

import android.view.View;
import android.widget.TextView;

import java.util.List;

class SkuSelectorAttributeClickListener implements View.OnClickListener {
	final SkuSelector owner;
	private final TextView view;
	private final int groupIndex; // 属性
	private final List attrValues;  //条目设置
	private final int valueIndex;

	SkuSelectorAttributeClickListener(SkuSelector owner, TextView view,
			int groupIndex, List attrValues, int valueIndex) {
		this.owner = owner;
		this.view = view;
		this.groupIndex = groupIndex;
		this.attrValues = attrValues;
		this.valueIndex = valueIndex;
	}

	@Override
	public void onClick(View view) {
		// Tag 1 (checked) clears the group's selection and blanks the price. Tag 0 replaces the
		// group's choice with this value. Tag -1 shows a message and returns before any restyle.
		// Only this view's tag is set here, and the restyle pass that follows rewrites every tag.
		if (this.view.getTag().toString().equals("1")) {
			this.owner.selectedAttrs[groupIndex] = ""; //取消选中状态
			this.view.setTag(Integer.valueOf(0));
			this.owner.priceText.setText("--");
			this.owner.notifyPriceChanged();
		} else if (this.view.getTag().toString().equals("0")) {
			this.owner.selectedAttrs[groupIndex] = ((String) attrValues.get(valueIndex)) + this.owner.attrNames[groupIndex];
			this.view.setTag(Integer.valueOf(1));
		} else {
			owner.messageCallback.show("属性："+ (String) attrValues.get(valueIndex)+ "不可选");
			return;
		}
		
		owner.resetAttrStyles();
		owner.disableUnavailableAttrs();
		owner.markCheckedAttrs();
	}
}
