package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The order tab's search box: once it is emptied, the full list shows again.
 */
class SearchTextWatcher implements TextWatcher {
    final BOrderFragment fragment;

    SearchTextWatcher(BOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            fragment.performSearch();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
