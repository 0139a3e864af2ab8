/*
 * Single click handler shared by the SKU dialog's close, minus, plus and confirm buttons. It
 * dispatches on the clicked view's id to the matching ProductSkuDialog action and ignores any
 * other id.
 */
package com.garradex.util;

import android.view.View;

import com.lamzuan.u.R;

class DialogButtonListener implements View.OnClickListener {
	final ProductSkuDialog owner;

	DialogButtonListener(ProductSkuDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_btn:
			owner.dialog.dismiss();
			break;

		case R.id.reduction_text:
			owner.decreaseAmount();
			break;

		case R.id.add_text:
			owner.increaseAmount();
			break;

		case R.id.confirm_btn:
			owner.confirm();
			break;

		default:
			break;
		}
	}
}
