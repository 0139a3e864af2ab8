/*
 * Callback that receives the dialog and whether submit (true) or cancel (false) was clicked.
 */
package com.garradex.view;

import android.app.Dialog;

public interface ConfirmListener {

	public void onResult(Dialog dialog,boolean confirm);
}
