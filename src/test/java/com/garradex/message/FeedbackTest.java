/*
 * Tests the customer's feedback screens: the list with each entry's reply state and unread badge,
 * writing a new feedback, the question-and-answer conversation, and a feedback's photos.
 * openFeedback logs in, opens the "my" tab and clicks the sixth menu row. It returns the
 * controller so a test can pause and resume the list, which reloads it. reply edits the server's
 * stored feedback directly and marks it answered and unread, so the next reload shows the reply
 * and a badge.
 */
package com.garradex.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.PicturePreviewActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UFeedbackActivity;
import com.garradex.activity.UFeedbackDetailActivity;
import com.garradex.activity.BFeedbackActivity;
import com.garradex.jpush.BadgeView;
import com.garradex.stub.StubServer;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Feedback: the list with reply state and unread badge, a new feedback, the conversation, its photos. */
public class FeedbackTest extends ServerTestCase {

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the view tree depth first and returns true at the first visible BadgeView. It
	 * returns false when there is none or every one is hidden.
	 */
	private static boolean badgeShown(View view) {
		if (view instanceof BadgeView) {
			return view.getVisibility() == View.VISIBLE;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (badgeShown(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** The service answers a feedback (outside the app). */
	private void reply(String request, String response) {
		// The feedback is found by its question text, which is why each test uses a distinct text.
		JsonObject feedback = StubServer.find(server.list("feedbacks"), "request", request);
		feedback.addProperty("response", response);
		feedback.addProperty("response_time", "2026-12-20 10:00:00");
		// is_response "1" marks the feedback answered, and is_read "0" marks the answer unread,
		// which is what makes the list show a badge.
		feedback.addProperty("is_response", "1");
		feedback.addProperty("is_read", "0");
	}

	private static UFeedbackDetailActivity openDetail(UFeedbackActivity feedback, ListView list, int position) {
		row(list, position).findViewById(R.id.feedback_layout).performClick();
		Intent toDetail = shadowOf(feedback).getNextStartedActivity();
		return Robolectric.buildActivity(UFeedbackDetailActivity.class, toDetail).setup().get();
	}

	/** Logs the customer in and taps the feedback row of the "my" tab's menu. */
	private static ActivityController<UFeedbackActivity> openFeedback() {
		UBaseActivity home = Robolectric.buildActivity(UBaseActivity.class, login(CUSTOMER, CUSTOMER_PASSWORD)).setup().get();
		home.findViewById(R.id.myself_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView menu = (ListView) home.findViewById(R.id.lv_menu);
		// Position 5 is the sixth menu row. The click goes to the built row view's own listener,
		// since that view is not attached to the list.
		menu.getAdapter().getView(5, null, menu).performClick();
		return Robolectric.buildActivity(UFeedbackActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	@Test
	public void newFeedbackThenReplyIsShownAndRead() {
		ActivityController<UFeedbackActivity> controller = openFeedback();
		UFeedbackActivity feedback = controller.get();
		ListView list = (ListView) feedback.findViewById(R.id.feedback_listview);
		waitFor(() -> list.getAdapter() != null);
		// The server starts with one feedback, already answered.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("已回复", text(row(list, 0), R.id.question_style));

		feedback.findViewById(R.id.xinjian_btn).performClick();
		Intent toNew = shadowOf(feedback).getNextStartedActivity();
		// Writing a new feedback uses the same screen as the dealer's.
		BFeedbackActivity create = Robolectric.buildActivity(BFeedbackActivity.class, toNew).setup().get();
		((EditText) create.findViewById(R.id.inputedt)).setText("希望增加夜间送货");
		create.findViewById(R.id.tijao_btn).performClick();
		waitFor(create::isFinishing);
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

		// Pausing and resuming the list screen makes it fetch the feedbacks again.
		controller.pause().resume();
		waitFor(() -> list.getAdapter().getCount() == 2);
		// The new feedback comes first, at row 0.
		View mine = row(list, 0);
		assertEquals("希望增加夜间送货", text(mine, R.id.question));
		assertEquals("未回复", text(mine, R.id.question_style));
		// An unanswered feedback shows no badge.
		assertFalse(badgeShown(mine));

		reply("希望增加夜间送货", "已为您安排夜间配送。");
		controller.pause().resume();
		waitFor(() -> "已回复".equals(text(row(list, 0), R.id.question_style)));
		// An answer that has not been read yet shows a badge on its row.
		assertTrue(badgeShown(row(list, 0)));

		UFeedbackDetailActivity detail = openDetail(feedback, list, 0);
		// The state is shown without waiting, while the conversation below it loads
		// asynchronously.
		assertEquals("已回复", ((TextView) detail.findViewById(R.id.feedback_state)).getText().toString());
		ListView conversation = (ListView) detail.findViewById(R.id.feedback_detail_listview);
		waitFor(() -> conversation.getAdapter() != null);
		assertEquals(2, conversation.getAdapter().getCount());
		assertEquals("希望增加夜间送货", text(row(conversation, 0), R.id.question));
		assertEquals("已为您安排夜间配送。", text(row(conversation, 1), R.id.question));

		// Opening the detail marked the answer read, so the badge is gone after the next reload.
		controller.pause().resume();
		waitFor(() -> !badgeShown(row(list, 0)));
	}

	@Test
	public void photoOfAFeedbackOpensAtItsPlace() {
		UFeedbackActivity feedback = openFeedback().get();
		ListView list = (ListView) feedback.findViewById(R.id.feedback_listview);
		waitFor(() -> list.getAdapter() != null);
		UFeedbackDetailActivity detail = openDetail(feedback, list, 0);
		ListView conversation = (ListView) detail.findViewById(R.id.feedback_detail_listview);
		waitFor(() -> conversation.getAdapter() != null);
		// The first conversation entry, the question, carries two photos.
		GridView images = (GridView) row(conversation, 0).findViewById(R.id.mgridview);
		assertEquals(2, images.getAdapter().getCount());
		images.getAdapter().getView(1, null, images).findViewById(R.id.item_grida_image).performClick();

		Intent toPhoto = shadowOf(detail).getNextStartedActivity();
		PicturePreviewActivity photo = Robolectric.buildActivity(PicturePreviewActivity.class, toPhoto).setup().get();
		ViewPager pager = (ViewPager) photo.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// The preview holds both photos and opens at position 1, the one tapped.
		assertEquals(1, pager.getCurrentItem());
		photo.findViewById(R.id.photo_bt_exit).performClick();
		assertTrue(photo.isFinishing());
	}
}
