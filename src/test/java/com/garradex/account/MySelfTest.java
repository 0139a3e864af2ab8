/*
 * Tests of the "my" tab drive real screens through Robolectric against the stub server. Each test
 * logs in as the customer with openMyTab, then taps views and checks the intents the activities
 * recorded, the latest toast and the saved preferences. Steps that need a server answer go through
 * waitFor, because answers arrive on OkHttp's thread. Steps with only local effects are asserted
 * right after the click. A started screen exists only as a recorded intent, so a test builds the
 * next activity from that intent when it has to act on it.
 */
package com.garradex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.activity.LoginActivity;
import com.garradex.activity.ModifyPwdActivity;
import com.garradex.activity.UOrderListActivity;
import com.garradex.activity.UOrderRefundListActivity;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.ProductCart;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "my" tab, changing the password and logging out. */
public class MySelfTest extends AccountTestCase {

	@Test
	public void myTabShowsTheUserAndOpensItsScreens() {
		openMyTab();
		assertEquals("张三", ((TextView) myTab.getView().findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("张三装饰工作室", ((TextView) myTab.getView().findViewById(R.id.tv_company)).getText().toString());
		// Logged in: the logout row is marked.
		TextView logout = menuRow(7).findViewById(R.id.tv_menu_title);
		assertEquals("退出登录", logout.getText().toString());
		// Only the difference from row 6's color is checked, not a particular color, so the
		// assertion holds as long as the logout row is styled apart from the others.
		assertNotEquals(((TextView) menuRow(6).findViewById(R.id.tv_menu_title)).getCurrentTextColor(), logout.getCurrentTextColor());

		myTab.getView().findViewById(R.id.rl_order).performClick();
		// getNextStartedActivity removes the intent it returns, so each click here is followed by
		// exactly one read, and each read sees only the screen that click started.
		assertEquals(UOrderListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Row 0 opens refunds and row 6 the password change; openFromMenu calls elsewhere use the
		// same positions, so a reordered menu breaks those tests too.
		menuRow(0).performClick();
		assertEquals(UOrderRefundListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		menuRow(6).performClick();
		assertEquals(ModifyPwdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() {
		openMyTab();
		ModifyPwdActivity modify = openFromMenu(6, ModifyPwdActivity.class);
		((EditText) modify.findViewById(R.id.et_new_pwd)).setText("abc789");
		((EditText) modify.findViewById(R.id.et_again_pwd)).setText("abc788");
		// The two entries differ in the last character, so the screen refuses to save without
		// asking the server, and the toast can be read at once without waiting.
		modify.findViewById(R.id.btn_save).performClick();
		assertEquals("修改失败，两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		((EditText) modify.findViewById(R.id.et_new_pwd)).setText("abc789");
		((EditText) modify.findViewById(R.id.et_again_pwd)).setText("abc789");
		// This second tap of btn_save comes within ClickThrottle's window after the first, so the
		// last tap is forgotten first or the click would be ignored.
		allowRepeatTap();
		modify.findViewById(R.id.btn_save).performClick();
		// The screen finishes only once the server's answer has been handled; waitFor keeps idling
		// the main looper until then.
		waitFor(modify::isFinishing);
		assertEquals("修改成功，请重新登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", PrefUtils.getString(RuntimeEnvironment.getApplication(), PrefKeys.KEY_PASSWORD, ""));

		// The refused login is done by hand because login() waits for the screen to finish, and a
		// refused login never finishes it.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_edit)).setText(CUSTOMER);
		((EditText) login.findViewById(R.id.userpwd_edit)).setText(CUSTOMER_PASSWORD);
		allowRepeatTap();
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// login() succeeds only with the new password, and the stored UID shows it is the
		// customer's account.
		login(CUSTOMER, "abc789");
		assertEquals("10001", PrefUtils.getString(RuntimeEnvironment.getApplication(), PrefKeys.UID, ""));
	}

	@Test
	public void logoutClearsTheLoginAndTheCart() {
		openMyTab();
		Gson gson = new Gson();
		// Minimal JSON builds an empty product, a standard with num 1 and a sku with id 1 at price
		// 2.5, just so the cart is not empty before the logout.
		ProductCart.getInstance().addSku(gson.fromJson("{}", UProduct.Product.class),
				gson.fromJson("{\"num\":1}", UProductStandard.class),
				gson.fromJson("{\"sku_id\":1,\"basic_price\":2.5}", UProductAttributeList.SkuPath.class));
		// No waitFor follows this click, so the logout has to clear the cart, the preferences and
		// the screen while handling the click itself.
		menuRow(7).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(home.isFinishing());
		assertEquals(0, ProductCart.getInstance().size());
		Context app = RuntimeEnvironment.getApplication();
		// The key goes into the assertion message, so a failure names the preference that outlived
		// the logout.
		for (String key : new String[] { PrefKeys.UID, PrefKeys.KEY_TOKEN, PrefKeys.USER_TYPE, PrefKeys.password }) {
			assertEquals(key, "", PrefUtils.getString(app, key, ""));
		}
		// The default passed is true, so a missing key also fails: the logout has to store false
		// for both flags, not just drop them.
		assertFalse(PrefUtils.getBoolean(app, PrefKeys.KEY_LOGGED_IN, true));
		assertFalse(PrefUtils.getBoolean(app, PrefKeys.KEY_AUTO_LOGIN, true));
	}

	@Test
	public void expiredSessionOnMyOrdersLogsOut() {
		openMyTab();
		// Another login elsewhere gives the account a new session: the app's one is no longer valid.
		server.newSession("10001");
		myTab.getView().findViewById(R.id.rl_order).performClick();
		UOrderListActivity orders = Robolectric.buildActivity(UOrderListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// The orders screen's first request gets the expired-session answer, and the screen
		// finishes itself in answer.
		waitFor(orders::isFinishing);
		assertEquals("登陆失效，重新登陆", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", PrefUtils.getString(RuntimeEnvironment.getApplication(), PrefKeys.KEY_TOKEN, ""));
	}
}
