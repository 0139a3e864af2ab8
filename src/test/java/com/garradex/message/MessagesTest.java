/*
 * Drives the message screens against the test server, building each screen from the intent the
 * previous one started. openTypes logs the customer in and follows the home page's message icon to
 * the list of types. openType follows a tapped type to that type's message list. The first test
 * checks the unread dot, paging by a drag, and the dot clearing once a message has been read. The
 * second checks that business messages start order or refund details.
 */
package com.garradex.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UMessageActivityFirst;
import com.garradex.activity.UMessageActivitySecond;
import com.garradex.activity.UMessageDetail;
import com.garradex.activity.UOrderDetailsActivity;
import com.garradex.activity.UOrderRefundDetailsActivity;
import com.garradex.view.RefreshListView;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Server messages: the types with their unread dot, one type's messages page by page, a message's detail. */
public class MessagesTest extends ServerTestCase {

	/**
	 * Asks the adapter for a fresh view with no convertView, so the row reflects the adapter's
	 * current data at that position even if the list has not laid that row out.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A drag up at the end of the list, as a finger loads more. */
	private static void dragUp(ListView list) {
		// Selecting the last row and idling the main looper lays the list out scrolled to its end,
		// so the drag is read as a pull for more rather than an ordinary scroll.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t; the pointer moves from y 400 to y 200, an upward
		// drag of 200 pixels, and lifts 100 ms after the press.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200, 0));
	}

	private static UMessageActivitySecond openType(UMessageActivityFirst first, ListView types, int position) {
		// The click passes the position as the id as well, and the intent it starts is recorded on
		// the shadow of the first activity.
		types.performItemClick(row(types, position), position, position);
		// getNextStartedActivity removes the recorded intent, so each call sees only what was
		// started since the previous call.
		return Robolectric.buildActivity(UMessageActivitySecond.class, shadowOf(first).getNextStartedActivity()).setup().get();
	}

	/** Logs the customer in and taps the home page's message icon. */
	private static ActivityController<UMessageActivityFirst> openTypes() {
		// The intent returned by login opens the home activity directly, with the customer already
		// signed in.
		UBaseActivity home = Robolectric.buildActivity(UBaseActivity.class, login(CUSTOMER, CUSTOMER_PASSWORD)).setup().get();
		home.findViewById(R.id.right_message).performClick();
		return Robolectric.buildActivity(UMessageActivityFirst.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	@Test
	public void typesPagingAndReadingAMessage() {
		ActivityController<UMessageActivityFirst> controller = openTypes();
		ListView types = (ListView) controller.get().findViewById(R.id.message_list_first);
		// The types arrive asynchronously, so the test waits until the adapter holds both before
		// reading rows.
		waitFor(() -> types.getAdapter().getCount() == 2);
		assertEquals("业务消息", text(row(types, 0), R.id.message_title));
		// Type 0 shows no dot and type 1 shows one, which is the unread state that the end of this
		// test expects to clear.
		assertEquals(View.GONE, row(types, 0).findViewById(R.id.message_notice_circle).getVisibility());
		assertEquals("企业通知", text(row(types, 1), R.id.message_title));
		assertEquals(View.VISIBLE, row(types, 1).findViewById(R.id.message_notice_circle).getVisibility());

		UMessageActivitySecond notices = openType(controller.get(), types, 1);
		assertEquals("企业通知", ((TextView) notices.findViewById(R.id.title_text)).getText().toString());
		RefreshListView list = (RefreshListView) notices.findViewById(R.id.message_list_second);
		// The first page holds 20 messages and the drag fetches 5 more, making 25. Messages are
		// newest first, so row i shows number 25 − i: row 19 is 企业通知6, row 20 begins the second
		// page with 企业通知5, and row 24 is 企业通知1.
		waitFor(() -> list.getAdapter().getCount() == 20);
		dragUp(list);
		waitFor(() -> list.getAdapter().getCount() == 25);
		assertEquals("企业通知6", text(row(list, 19), R.id.message_name_content));
		assertEquals("企业通知5", text(row(list, 20), R.id.message_name_content));
		assertEquals("企业通知1", text(row(list, 24), R.id.message_name_content));

		View unread = row(list, 0);
		// Row 0 is the newest message, 企业通知25, and it shows the unread image.
		assertEquals(View.VISIBLE, unread.findViewById(R.id.message_img_content).getVisibility());
		unread.findViewById(R.id.message_detail_content).performClick();
		UMessageDetail detail = Robolectric.buildActivity(UMessageDetail.class, shadowOf(notices).getNextStartedActivity()).setup().get();
		assertEquals("企业通知25", ((TextView) detail.findViewById(R.id.message_name_content_detail)).getText().toString());
		// Waiting until the latest dialog is no longer showing lets the detail screen's request
		// finish before the types screen is revisited.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		// Pausing and resuming the types screen makes it load again; type 1's dot then disappears
		// because its unread message has been opened.
		controller.pause().resume();
		waitFor(() -> row(types, 1).findViewById(R.id.message_notice_circle).getVisibility() == View.GONE);
	}

	@Test
	public void businessMessagesOpenTheirOrderOrRefund() {
		ActivityController<UMessageActivityFirst> controller = openTypes();
		ListView types = (ListView) controller.get().findViewById(R.id.message_list_first);
		waitFor(() -> types.getAdapter().getCount() == 2);
		UMessageActivitySecond business = openType(controller.get(), types, 0);
		assertEquals("业务消息", ((TextView) business.findViewById(R.id.title_text)).getText().toString());
		ListView list = (ListView) business.findViewById(R.id.message_list_second);
		waitFor(() -> list.getAdapter().getCount() == 2);

		// Row 0 starts order details with OrderId "1", and row 1 starts refund details with
		// RefundId "1". Each intent is taken in turn from the same activity's record.
		row(list, 0).findViewById(R.id.message_detail_content).performClick();
		Intent toOrder = shadowOf(business).getNextStartedActivity();
		assertEquals(UOrderDetailsActivity.class.getName(), toOrder.getComponent().getClassName());
		assertEquals("1", toOrder.getStringExtra("OrderId"));
		row(list, 1).findViewById(R.id.message_detail_content).performClick();
		Intent toRefund = shadowOf(business).getNextStartedActivity();
		assertEquals(UOrderRefundDetailsActivity.class.getName(), toRefund.getComponent().getClassName());
		assertEquals("1", toRefund.getStringExtra("RefundId"));
	}
}
