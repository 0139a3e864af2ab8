/*
 * Routes the four buttons of a ProductAttributeDialog to its quantity and confirm methods by view
 * id; the close button dismisses the dialog directly.
 */
package com.garradex.util;

import android.view.View;

import com.lamzuan.u.R;

class ActionClickListener implements View.OnClickListener {

	final ProductAttributeDialog dialog;

	ActionClickListener(ProductAttributeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Any other id falls through to default and does nothing.
		switch (v.getId()) {
		case R.id.reduction_text:
			dialog.decreaseAmount();
			break;
		case R.id.add_text:
			dialog.increaseAmount();
			break;
		case R.id.confirm_btn:
			dialog.confirmAmount();
			break;
		case R.id.close_btn:
			dialog.dialog.dismiss();
			break;

		default:
			break;
		}

	}

}
