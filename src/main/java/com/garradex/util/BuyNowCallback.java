/*
 * Callback that receives the chosen standard, the matched SKU and the quantity for an immediate
 * purchase.
 */
package com.garradex.util;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

public interface BuyNowCallback {
	void onBuyNow(UProductStandard standard, UProductAttributeList.SkuPath skuPath, int quantity);
}
