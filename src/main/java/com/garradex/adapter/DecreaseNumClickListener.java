/*
 * Click handler for one product row that asks CuttingDetailAdapter to lower the product's number,
 * then saves the product at the row's position.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;

class DecreaseNumClickListener implements View.OnClickListener {
    final CuttingDetailAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final int position;

    DecreaseNumClickListener(CuttingDetailAdapter adapter, CuttingListDetailBean.Content.Detail.Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.decreaseNum(product);
        // Runs after decreaseNum, so the save sees whatever decreaseNum changed on the product.
        adapter.saveProduct(position, product);
    }
}
