/*
 * Moves a search-result product to its previous SKU when the left arrow is pressed and refreshes
 * the row's SKU name and price. It stops at the first SKU rather than wrapping, and it doesn't
 * touch ProductCache.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;

//选择商品
class SkuPrevListener implements View.OnClickListener {
    final CuttingSearchAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final CuttingSearchViewHolder holder;

    SkuPrevListener(CuttingSearchAdapter adapter, CuttingListDetailBean.Content.Detail.Product product,
                    CuttingSearchViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // At index 0 a click does nothing; from index 2 it goes to 1, then to 0.
        if (product.skuIndex != 0) {
            product.skuIndex = product.skuIndex - 1;
            holder.skuText.setText(product.sku_list.get(product.skuIndex).name);
            holder.priceText.setText("¥ "
                    + product.sku_list.get(product.skuIndex).price);
        }
    }
}
