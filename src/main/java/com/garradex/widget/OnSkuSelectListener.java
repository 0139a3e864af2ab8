/*
 * Callback that hands a single UProduct.skuInfo to the registered listener.
 */
package com.garradex.widget;

import com.garradex.bean.UProduct;

public interface OnSkuSelectListener {
	void onSkuSelected(UProduct.skuInfo skuInfo );
}
