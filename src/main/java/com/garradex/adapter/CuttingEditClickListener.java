/*
 * Passes a tap on a cutting row's edit button to the adapter's CuttingActionListener as
 * onEditClick, using the id of the item bound to that row.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListBean;

class CuttingEditClickListener implements View.OnClickListener {
	final MyCuttingAdapter adapter;
	private final CuttingListBean.Cutting.CuttinItem item;
	
	CuttingEditClickListener(MyCuttingAdapter adapter, CuttingListBean.Cutting.CuttinItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
    public void onClick(View v) {
		adapter.listener.onEditClick(item.id);
    }
}
