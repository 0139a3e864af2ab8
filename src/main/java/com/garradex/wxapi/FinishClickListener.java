/*
 * Click listener that finishes the given WXPayEntryActivity; it is the dialog button shown after a
 * failed or cancelled payment.
 */
package com.garradex.wxapi;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

	final WXPayEntryActivity activity;
	
	FinishClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
