/*
 * Lowers a search-result product's quantity by one when its minus button is pressed, stopping at
 * zero, shows the new value in the row and keeps the shared ProductCache map in step. A product at
 * zero is removed from the map; otherwise its entry, keyed by product_id, is replaced with the
 * product. For example, going from 1 to 0 removes the entry, while 3 to 2 leaves one entry holding
 * the product with pnum 2.
 */
package com.garradex.adapter;

import android.util.Log;
import android.view.View;

import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.ProductCache;

class QuantityMinusListener implements View.OnClickListener {
    final CuttingSearchAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final CuttingSearchViewHolder holder;

    QuantityMinusListener(CuttingSearchAdapter adapter, CuttingListDetailBean.Content.Detail.Product item,
                          CuttingSearchViewHolder holder) {
        this.adapter = adapter;
        this.product = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The check keeps pnum from going below zero; a click at zero changes nothing but still
        // runs the removal below.
        if (product.pnum != 0) {
            product.pnum = product.pnum - 1;
            holder.quantityText.setText(product.pnum + "");
        }

        Log.d("rrcc", ">>>>-item.pnum=" + product.pnum);

        // 子商品数量为零时，若集合中存在则从集合中删除
        if (product.pnum == 0) {
            Log.d("rrcc",
                    ">>---集合去除前--="
                            + ProductCache.getInstance().getProductMap().size());
            if (ProductCache.getInstance().getProductMap()
                    .containsKey(product.product_id)) {
                ProductCache.getInstance().getProductMap()
                        .remove(product.product_id);

                Log.d("rrcc",
                        ">>>>-集合去除后="
                                + ProductCache.getInstance().getProductMap()
                                .size());
            }
        } else {
            // Remove then put leaves exactly one entry for this product_id, pointing at the
            // product with its new quantity.
            if (ProductCache.getInstance().getProductMap()
                    .containsKey(product.product_id)) {
                ProductCache.getInstance().getProductMap()
                        .remove(product.product_id);
                Log.d("rrcc",
                        ">>>>-集合去除后="
                                + ProductCache.getInstance().getProductMap()
                                .size());
            }

            ProductCache.getInstance().getProductMap()
                    .put(product.product_id, product);
        }
    }
}
