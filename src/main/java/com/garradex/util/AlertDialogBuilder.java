package com.garradex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * A prompt with a title, a message or a view of its own, and up to two buttons; a button runs
 * its listener, then closes the prompt.
 */
public class AlertDialogBuilder {

	private final AlertDialog.Builder builder;

	public AlertDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public AlertDialogBuilder builder() {
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	public AlertDialogBuilder setView(View view) {
		builder.setView(view);
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		builder.setPositiveButton(text, new AlertDialogButtonListener(listener));
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		builder.setNegativeButton(text, new AlertDialogButtonListener(listener));
		return this;
	}

	public AlertDialog show() {
		return builder.show();
	}
}
