/*
 * On a SKU row's edit tap, reads the SKU by position and hands the tapped view and that SKU's id,
 * cost and sell price, without the row's ¥ sign, to BProductDetailActivity.editSku.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.activity.BProductDetailActivity;

class SkuEditClickListener implements View.OnClickListener {
	final SkuListAdapter adapter;
	private final int position;
	
	SkuEditClickListener(SkuListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
    public void onClick(View v) {
		((BProductDetailActivity) adapter.context).editSku(v,adapter.skus.get(position).getId() , adapter.skus.get(position).getCost(),adapter.skus.get(position).getSellprice());
		
    }
}
