package com.garradex.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The text of an EditTextWithDel changed: its clear button shows or hides.
 */
class ClearIconWatcher implements TextWatcher {
	final EditTextWithDel editText;

	ClearIconWatcher(EditTextWithDel editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		editText.updateIcon();
	}
}
