package com.garradex.adapter;

import android.view.View;

class FunctionGridClickListener implements View.OnClickListener {
	final FunctionGridAdapter adapter;

	FunctionGridClickListener(FunctionGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.callBack.onItemClicked();
	}
}
