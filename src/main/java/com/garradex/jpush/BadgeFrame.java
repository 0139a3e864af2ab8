package com.garradex.jpush;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a BadgeView wraps its target in.
 */
class BadgeFrame extends FrameLayout {
	BadgeFrame(Context context) {
		super(context);
	}
}
