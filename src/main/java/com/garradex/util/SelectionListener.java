/*
 * Callback run after confirm has saved the chosen indexes and standard id onto the product; it
 * receives the standard and the matched SKU path.
 */
package com.garradex.util;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

public interface SelectionListener {
	void onSelectionSaved(UProductStandard standard,
			UProductAttributeList.SkuPath checkedSkuPath);
}
