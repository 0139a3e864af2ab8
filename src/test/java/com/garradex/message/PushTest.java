/*
 * Sends pushes through JPushInterface's deliver and open calls and checks what the app does with
 * them. Delivered notifications become notices with status "0" and appear in an open
 * MessageActivity. Opening one starts MessageActivity with FLAG_ACTIVITY_CLEAR_TOP. A custom
 * message that arrives while the customer home is resumed is rebroadcast. Pushes are handled on
 * the main looper, so the tests idle it before asserting.
 */
package com.garradex.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.ServerTestCase;
import com.garradex.activity.MessageActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.app.NoticeManager;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pushes through the push service stand-in into JPushReceiver, as the manifest registers it. */
public class PushTest extends ServerTestCase {

	@Test
	public void notificationsAreSavedListedAndOpened() {
		login(CUSTOMER, CUSTOMER_PASSWORD);
		Application app = RuntimeEnvironment.getApplication();
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.message_list);
		// The list is empty before any push, so both rows counted below come from the deliveries.
		assertEquals(0, list.getAdapter().getCount());

		// The numbers 501 and 502 are the notification ids; opening 502 later refers to the second
		// delivery.
		JPushInterface.deliverNotification(app, 501, "您的订单已发货");
		JPushInterface.deliverNotification(app, 502, "新品上架");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, NoticeManager.getInstance().getNotices("0").size());

		JPushInterface.openNotification(app, 502, "新品上架");
		shadowOf(Looper.getMainLooper()).idle();
		// The activity is started from the application, not from the open MessageActivity, so its
		// intent is recorded on the application's shadow.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
		// Masking the flags with FLAG_ACTIVITY_CLEAR_TOP checks that this one bit is set, whatever
		// other flags the intent carries.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aCustomMessageIsForwardedWhileTheCustomerHomeIsInFront() {
		Intent toHome = login(CUSTOMER, CUSTOMER_PASSWORD);
		ActivityController<UBaseActivity> home = Robolectric.buildActivity(UBaseActivity.class, toHome).setup();
		Application app = RuntimeEnvironment.getApplication();
		JPushInterface.deliverMessage(app, "订单状态已更新", "{\"orderId\":\"1\"}");
		shadowOf(Looper.getMainLooper()).idle();
		// Pausing only after idling keeps the home resumed while the message is handled, which is
		// the case this test covers.
		home.pause();
		boolean forwarded = false;
		// Every recorded broadcast is scanned because others may also be sent; the |= keeps
		// forwarded true once any one matches both the action and the message extra.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			forwarded |= "com.garradex.MESSAGE_RECEIVED_ACTION".equals(sent.getAction())
					&& "订单状态已更新".equals(sent.getStringExtra("message"));
		}
		assertTrue(forwarded);
	}
}
