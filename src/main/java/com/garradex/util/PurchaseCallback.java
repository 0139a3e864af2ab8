/*
 * Receives the chosen standard, the matched SKU path and the quantity on confirm.
 */
package com.garradex.util;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

public interface PurchaseCallback {
	void onPurchase(UProductStandard standard, UProductAttributeList.SkuPath skuPath, int q);
}
