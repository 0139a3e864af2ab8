package com.garradex.statement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UMySelfFragment;
import com.lamzuan.u.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The customer logged in on the home screen, opening the statements or the invoices from the "my" tab. */
abstract class StatementTestCase extends ServerTestCase {

	/** Rows of the "my" tab's menu. */
	static final int STATEMENTS = 1;
	static final int INVOICES = 2;

	UBaseActivity home;

	/** Logs in as the customer, opens the "my" tab and taps the menu row; the screen it opens, started as the app starts it. */
	<T extends Activity> ActivityController<T> openFromMyTab(int row, Class<T> screen) {
		Intent intent = login(CUSTOMER, CUSTOMER_PASSWORD);
		home = Robolectric.buildActivity(UBaseActivity.class, intent).setup().get();
		home.findViewById(R.id.myself_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof UMySelfFragment) {
				ListView menu = f.getView().findViewById(R.id.lv_menu);
				menu.getAdapter().getView(row, null, menu).performClick();
			}
		}
		return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup();
	}

	/** The screen the activity opened last, started as the app starts it. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** A row of the list as its adapter makes it. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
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
