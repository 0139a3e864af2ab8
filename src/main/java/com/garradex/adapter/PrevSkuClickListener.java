/*
 * Click handler for one product row that asks CuttingDetailAdapter to move the product to its
 * previous SKU, then saves the product at the row's position.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;

class PrevSkuClickListener implements View.OnClickListener {
    final CuttingDetailAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final int position;

    PrevSkuClickListener(CuttingDetailAdapter adapter, CuttingListDetailBean.Content.Detail.Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.prevSku(product);
        // Runs after prevSku, so the save sees the product with the SKU change applied.
        adapter.saveProduct(position, product);
    }
}
