/*
 * Callback that receives the chosen standard, the matched SKU path and the quantity when a
 * purchase is confirmed in the SKU dialog.
 */
package com.garradex.util;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

public interface AddToCartListener {
	void onAddToCart(UProductStandard standard,
			UProductAttributeList.SkuPath checkedSkuPath, int quantity);
}
