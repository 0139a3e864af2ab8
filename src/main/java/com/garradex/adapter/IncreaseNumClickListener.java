/*
 * Click handler for one product row that asks CuttingDetailAdapter to raise the product's number,
 * then saves the product at the row's position.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;

class IncreaseNumClickListener implements View.OnClickListener {
    final CuttingDetailAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final int position;

    IncreaseNumClickListener(CuttingDetailAdapter adapter, CuttingListDetailBean.Content.Detail.Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.increaseNum(product);
        // Runs after increaseNum, so the saved product already carries its updated state.
        adapter.saveProduct(position, product);
    }
}
