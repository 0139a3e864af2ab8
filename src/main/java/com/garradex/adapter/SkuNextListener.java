/*
 * Moves a search-result product to its next SKU when the right arrow is pressed, wrapping from the
 * last SKU back to the first, and refreshes the row's SKU name and price. The product is then
 * stored in the shared ProductCache map under its product_id, even when its quantity is zero.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.ProductCache;

//选择商品
class SkuNextListener implements View.OnClickListener {
    final CuttingSearchAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final CuttingSearchViewHolder holder;

    SkuNextListener(CuttingSearchAdapter adapter, CuttingListDetailBean.Content.Detail.Product product,
                    CuttingSearchViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // With 3 SKUs, index 0 goes to 1 and 1 to 2, while index 2 goes back to 0.
        if (product.skuIndex < product.sku_list.size() - 1) {
            product.skuIndex = product.skuIndex + 1;

            holder.skuText.setText(product.sku_list.get(product.skuIndex).name);
            holder.priceText.setText("¥ "
                    + product.sku_list.get(product.skuIndex).price);
        } else {
            product.skuIndex = 0;

            holder.skuText.setText(product.sku_list.get(product.skuIndex).name);
            holder.priceText.setText("¥ "
                    + product.sku_list.get(product.skuIndex).price);

        }

        // 缓存到集合中
        if (ProductCache.getInstance().getProductMap()
                .containsKey(product.product_id)) {
            ProductCache.getInstance().getProductMap()
                    .remove(product.product_id);
        }
        ProductCache.getInstance().getProductMap()
                .put(product.product_id, product);

    }
}
