package com.garradex.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garradex.ServerTestCase;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UMySelfFragment;
import com.lamzuan.u.R;

import org.robolectric.Robolectric;

/** The customer logged in and on the "my" tab of the home screen. */
abstract class AccountTestCase extends ServerTestCase {

	UBaseActivity home;
	UMySelfFragment myTab;

	/** Logs in as the customer and opens the "my" tab. */
	UMySelfFragment openMyTab() {
		Intent intent = login(CUSTOMER, CUSTOMER_PASSWORD);
		home = Robolectric.buildActivity(UBaseActivity.class, intent).setup().get();
		home.findViewById(R.id.myself_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof UMySelfFragment) {
				myTab = (UMySelfFragment) f;
			}
		}
		return myTab;
	}

	/** The row of the "my" tab's menu at this position. */
	View menuRow(int position) {
		ListView menu = myTab.getView().findViewById(R.id.lv_menu);
		return menu.getAdapter().getView(position, null, menu);
	}

	/** Taps the menu row and returns the screen it opens, started the way the app starts it. */
	<T extends Activity> T openFromMenu(int position, Class<T> screen) {
		menuRow(position).performClick();
		return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** A finger drag on the view from y0 to y1. */
	static void drag(View view, float y0, float y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, y1, 0));
	}
}
