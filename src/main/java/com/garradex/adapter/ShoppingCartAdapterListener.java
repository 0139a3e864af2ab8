/*
 * Receives the cart rows' actions from ShoppingCartAdapter's row listeners: delete-area taps,
 * checkbox changes, plus and minus taps, a typed quantity and sku selector taps.
 */
package com.garradex.adapter;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

public interface ShoppingCartAdapterListener {
    /**
     * Called with the row's sku path, which may be null, when the delete area on the right of a
     * row is tapped.
     */
    public void onPathSelected(UProductAttributeList.SkuPath path);

    public void onSelectionChanged();

    public void onIncrease(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath path);

    public void onReduce(UProductAttributeList.SkuPath path);

    public void onCountEntered(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath path, int quantity);

    public void onSkuClick(UProduct.Product product, UProductAttributeList.SkuPath skuPath);
}
