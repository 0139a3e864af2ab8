/*
 * Routes taps on the minus, plus and confirm views to the selector's quantity and submit methods.
 */
package com.garradex.util;

import android.view.View;

import com.lamzuan.u.R;

class ButtonClickListener implements View.OnClickListener {
	final SkuSelector owner;

	ButtonClickListener(SkuSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.reduction_text: {
			owner.decreaseQuantity();
			break;
		}
		case R.id.add_text: {
			owner.increaseQuantity();
			break;
		}
		case R.id.confirm_btn: {
			// An empty action type matches neither the cart branch nor the buy-now branch in
			// submit.
			owner.submit("");
			break;
		}
		}
	}
}
