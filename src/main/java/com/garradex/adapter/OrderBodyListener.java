/*
 * Declares the callbacks an order body list uses to report a body tap, a view tap at a position, a
 * new count and a deletion.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderDetails;

/**
 * 点击事件监听
 * 
 */
public interface OrderBodyListener {
	public void onBodyClick(UOrderDetails.orderBody body);
	
	public void onViewClick(View view, int position);

	public void onCountChange(UOrderDetails.orderBody body, int count);

	public void onBodyDelete(UOrderDetails.orderBody body);
}
