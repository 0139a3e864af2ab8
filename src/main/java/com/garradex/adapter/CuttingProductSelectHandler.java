/*
 * Holds one product and its row position; each click passes them to the adapter, first to nextSku
 * with the product, then to saveProduct with both.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;

class CuttingProductSelectHandler implements View.OnClickListener{

    final CuttingDetailAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final int position;

    CuttingProductSelectHandler( CuttingDetailAdapter adapter, CuttingListDetailBean.Content.Detail.Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.nextSku(product);
        // Called after nextSku on the same product object, so any change nextSku made to it is
        // visible here.
        adapter.saveProduct(position, product);
    }
}
