/*
 * Toggles the soft keyboard for a SaveCartDialog; showDialog runs it once, 200 ms after showing,
 * on a Timer thread.
 */
package com.garradex.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

	final SaveCartDialog dialog;

	ShowKeyboardTask(SaveCartDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) dialog.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}
}
