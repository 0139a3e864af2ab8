/*
 * Keeps SaveCartDialog.amount in step with the quantity field, and strips a leading zero while the
 * text has two or more characters.
 */
package com.garradex.util;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
	final SaveCartDialog dialog;

	AmountTextWatcher(SaveCartDialog dialog) {
		this.dialog = dialog;
	}

	public void afterTextChanged(Editable s) {
		this.dialog.amount = this.dialog.amountEdit.getText().toString().trim();
	}

	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		// Any exception raised while adjusting the text is swallowed.
		try {
			// The cursor moves to the end on each change. setText re-enters this watcher, so zeros
			// drop one per pass: "007" becomes "07", then "7".
			Spannable text = this.dialog.amountEdit.getText();
			Selection.setSelection(text, text.length());
			String str = s.toString();
			if (s.toString().length() > 1)
				if (str.substring(0, 1).equals("0")) {
					str = str.substring(1);
					this.dialog.amountEdit.setText(str);
				}
		} catch (Exception e) {
		}
	}
}
