/*
 * Forwards a tap on a cutting row's delete button to the adapter's CuttingActionListener, using
 * the id of the item captured when the row was bound.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListBean;

class CuttingDeleteClickListener implements View.OnClickListener {
	final MyCuttingAdapter adapter;
	private final CuttingListBean.Cutting.CuttinItem item;
	
	CuttingDeleteClickListener(MyCuttingAdapter adapter, CuttingListBean.Cutting.CuttinItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
    public void onClick(View v) {
		adapter.listener.onDeleteClick(item.id);
    }
}
