/*
 * Handles a tap on one function cell: a new ActionRouter on the adapter's context dispatches the
 * bound function's action, and then the adapter's callback is told.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UMiddleFunction;
import com.garradex.util.ActionRouter;

class FunctionGridClickListener implements View.OnClickListener {
	final FunctionGridAdapter adapter;
	private final UMiddleFunction function;

	FunctionGridClickListener(FunctionGridAdapter adapter, UMiddleFunction function) {
		this.adapter = adapter;
		this.function = function;
	}

	@Override
	public void onClick(View v) {
		// Runs the tapped function's action, as an ad tap does.
		new ActionRouter(adapter.context).dispatchAction(function.getAction());
		adapter.callBack.onItemClicked();
	}
}
