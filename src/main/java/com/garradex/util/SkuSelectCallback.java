/*
 * Called by the attribute dialog on confirm, after it saves the selection indexes on the product.
 */
package com.garradex.util;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

/**
 * 当SKU选择后回调，包含选中的规格、属性信息
 */
public interface SkuSelectCallback {
	void onSkuSelected(UProductStandard standard, UProductAttributeList.SkuPath skuPath);
}
