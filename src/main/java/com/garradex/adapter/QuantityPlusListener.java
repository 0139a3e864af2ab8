/*
 * Raises a search-result product's quantity by one when its plus button is pressed, shows the new
 * value in the row and stores the product in the shared ProductCache map under its product_id.
 * There is no upper limit; a product at 0 goes to 1 and gains an entry.
 */
package com.garradex.adapter;

import android.util.Log;
import android.view.View;

import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.ProductCache;

class QuantityPlusListener implements View.OnClickListener {
    final CuttingSearchAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final CuttingSearchViewHolder holder;

    QuantityPlusListener(CuttingSearchAdapter adapter, CuttingListDetailBean.Content.Detail.Product item,
                         CuttingSearchViewHolder holder) {
        this.adapter = adapter;
        this.product = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        product.pnum = product.pnum + 1;

        holder.quantityText.setText(product.pnum + "");
        Log.d("rrcc", ">>>>-集合增加前="
                + ProductCache.getInstance().getProductMap().size());

        // Any existing entry for this product_id is removed before put, so the map holds one entry
        // per id.
        if (ProductCache.getInstance().getProductMap()
                .containsKey(product.product_id)) {
            ProductCache.getInstance().getProductMap()
                    .remove(product.product_id);
        }
        ProductCache.getInstance().getProductMap()
                .put(product.product_id, product);
        Log.d("rrcc", ">>>>-集合增加后 ="
                + ProductCache.getInstance().getProductMap().size());
    }
}
