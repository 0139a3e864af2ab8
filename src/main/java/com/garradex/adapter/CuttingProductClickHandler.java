/*
 * Click handler tied to one product and its row position: a tap calls adapter.nextSku(product) and
 * then adapter.saveProduct(position, product).
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;

class CuttingProductClickHandler implements View.OnClickListener{
    final CuttingDetailAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final int position;

    CuttingProductClickHandler( CuttingDetailAdapter adapter, CuttingListDetailBean.Content.Detail.Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position =  position;
    }

    @Override
    public void onClick( View v) {
        adapter.nextSku(product);
        // Runs second and gets the same product object, so it sees any change nextSku made to it.
        adapter.saveProduct(position, product);
    }
}
