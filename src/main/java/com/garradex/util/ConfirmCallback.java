/*
 * Callback told which standard and SKU were confirmed after a submit passes its checks.
 */
package com.garradex.util;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

public interface ConfirmCallback {
	void onConfirm(UProductStandard standard, UProductAttributeList.SkuPath skuPath);
}
