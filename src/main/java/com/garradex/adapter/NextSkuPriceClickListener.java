/*
 * Click handler for one product row that asks CuttingDetailAdapter to move the product to its next
 * SKU, then saves the product at the row's position.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;

class NextSkuPriceClickListener implements View.OnClickListener {
    final CuttingDetailAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final int position;

    NextSkuPriceClickListener(CuttingDetailAdapter adapter, CuttingListDetailBean.Content.Detail.Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.nextSku(product);
        // Runs after nextSku, so the save sees the product with the SKU change applied.
        adapter.saveProduct(position, product);
    }
}
