/*
 * Covers the dealer's "my" tab: the user's name and company shown, the feedback screen's empty and
 * filled submit, the version page's contact details, the links to notices and password change, and
 * logging out. tapAndNext clicks a view on the tab page and returns the intent Robolectric
 * recorded on the home. Each screen is then built separately from that intent. Robolectric removes
 * a recorded intent once it is read, so every tap is checked through its own call.
 */
package com.garradex.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.activity.BFeedbackActivity;
import com.garradex.activity.BMyselfFragment;
import com.garradex.activity.BVersionActivity;
import com.garradex.activity.LoginActivity;
import com.garradex.activity.MessageActivity;
import com.garradex.activity.ModifyPwdActivity;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The "my" tab: the user, feedback, about / version, local notices, change password, log out. */
public class MyTabTest extends DealerTestCase {

	private View openMyTab() {
		openHome();
		tap(R.id.myself_layout);
		return tab(BMyselfFragment.class).getView();
	}

	private Intent tapAndNext(View page, int id) {
		page.findViewById(id).performClick();
		// The tab is a fragment of the home, so the start is recorded on the home activity.
		return shadowOf(home).getNextStartedActivity();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void feedbackVersionNoticesAndLogout() {
		View page = openMyTab();
		assertEquals("李四", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("示例建材经销有限公司", ((TextView) page.findViewById(R.id.tv_company)).getText().toString());

		// Empty feedback is not sent; a text is.
		BFeedbackActivity feedback = Robolectric.buildActivity(BFeedbackActivity.class, tapAndNext(page, R.id.tv_feedback)).setup().get();
		// The latest dialog before the empty submit is kept for comparison.
		Dialog shown = ShadowDialog.getLatestDialog();
		// The server's feedback count before sending, so the single new entry can be found at this
		// index.
		int before = server.list("feedbacks").size();
		feedback.findViewById(R.id.tijao_btn).performClick();
		// The latest dialog is still the same one, so the empty submit opened no new dialog. The
		// count check below shows that only the filled submit reached the server.
		assertSame(shown, ShadowDialog.getLatestDialog());
		((EditText) feedback.findViewById(R.id.inputedt)).setText("希望增加对账功能");
		feedback.findViewById(R.id.tijao_btn).performClick();
		// The screen finishes only after the server has accepted the text.
		waitFor(feedback::isFinishing);
		assertEquals(before + 1, server.list("feedbacks").size());
		JsonObject sent = server.list("feedbacks").get(before).getAsJsonObject();
		// 20001 is the signed-in dealer's user id, which the app sends with the feedback.
		assertEquals("20001", sent.get("uid").getAsString());
		assertEquals("希望增加对账功能", sent.get("request").getAsString());

		BVersionActivity version = Robolectric.buildActivity(BVersionActivity.class, tapAndNext(page, R.id.tv_version)).setup().get();
		// The version text is fetched from the server, so wait for it before reading the contact
		// fields.
		waitFor(() -> "v1.0.0".equals(text(version, R.id.tv_version)));
		assertEquals("电话：000-00000000", text(version, R.id.tel));
		assertEquals("service@example.com", text(version, R.id.email));

		assertEquals(MessageActivity.class.getName(), tapAndNext(page, R.id.message_myself_image).getComponent().getClassName());
		assertEquals(ModifyPwdActivity.class.getName(), tapAndNext(page, R.id.tv_modify_pwd).getComponent().getClassName());

		Intent toLogin = tapAndNext(page, R.id.btn_logout);
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		// Logging out starts the login screen and finishes the home.
		assertTrue(home.isFinishing());
		assertTrue(PrefUtils.getString(RuntimeEnvironment.getApplication(), PrefKeys.KEY_TOKEN, "").isEmpty());
		// The default passed is true, so a false result means auto-login was stored as false.
		assertFalse(PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), PrefKeys.KEY_AUTO_LOGIN, true));
	}
}
