/*
 * Themed Dialog with no added behavior; DialogBuilder.create returns it.
 */
package com.garradex.view;

import android.app.Dialog;
import android.content.Context;

public class StyledDialog extends Dialog {

	public StyledDialog(Context context,int theme) {
		super(context,theme);
	}
}
