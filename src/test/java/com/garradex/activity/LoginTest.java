/*
 * Login tests cover the login screen, registration, password reset and the trial page, all run
 * against the stub server. login() and the preferences it saves serve both as a step and as the
 * check on that step. Server-issued SMS codes are read from server.smsCode, which the test polls
 * until the app has asked for one. Clicks that reach the server are followed by waitFor or
 * waitForAnswers, and repeated taps of one button first call allowRepeatTap.
 */
package com.garradex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garradex.ServerTestCase;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in, registering, the forgotten password and the trial page, against the stand-in. */
public class LoginTest extends ServerTestCase {

	/**
	 * Fills one text field of any activity by view id.
	 */
	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void customerLogsInAndSessionIsSaved() {
		Intent home = login(CUSTOMER, CUSTOMER_PASSWORD);
		assertEquals(UBaseActivity.class.getName(), home.getComponent().getClassName());
		android.content.Context context = RuntimeEnvironment.getApplication();
		// USER_TYPE is 2 for the customer, while the dealer test below expects 1.
		assertEquals("10001", PrefUtils.getString(context, PrefKeys.UID, ""));
		assertEquals("2", PrefUtils.getString(context, PrefKeys.USER_TYPE, ""));
		assertFalse(PrefUtils.getString(context, PrefKeys.KEY_TOKEN, "").isEmpty());
		// The login screen is prefilled with what was saved.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(CUSTOMER, ((EditText) again.findViewById(R.id.username_edit)).getText().toString());
	}

	@Test
	public void nextStartLogsInByItselfUntilALogout() {
		login(CUSTOMER, CUSTOMER_PASSWORD);
		// The static flag is set back to false before each new login screen, and the test then
		// expects the screen to log in by itself from what login() saved.
		PrefKeys.isAutoLogin = false;
		LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// waitForNext is needed because the automatic login starts the home screen only after the
		// server answers.
		assertEquals(UBaseActivity.class.getName(), waitForNext(next).getComponent().getClassName());

		// A logout clears the token: the next start waits for the user.
		PrefUtils.putString(RuntimeEnvironment.getApplication(), PrefKeys.KEY_TOKEN, "");
		PrefKeys.isAutoLogin = false;
		LoginActivity afterLogout = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// waitForAnswers lets any request the screen sent finish, so a null intent means no login
		// happened, not that it had yet to happen.
		waitForAnswers();
		assertNull(shadowOf(afterLogout).getNextStartedActivity());
	}

	@Test
	public void dealerLogsInToTheDealerHome() {
		Intent home = login(DEALER, DEALER_PASSWORD);
		assertEquals(BBaseActivity.class.getName(), home.getComponent().getClassName());
		BBaseActivity dealerHome = Robolectric.buildActivity(BBaseActivity.class, home).setup().get();
		// Idling lets the dealer home's posted work run, so that lv_monthly shows.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(dealerHome.findViewById(R.id.lv_monthly).isShown());
		assertEquals("1", PrefUtils.getString(RuntimeEnvironment.getApplication(), PrefKeys.USER_TYPE, ""));
	}

	@Test
	public void wrongPasswordAndEmptyFieldAreRefused() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With both fields empty the screen refuses before any request, so the toast is checked at
		// once.
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.username_edit, CUSTOMER);
		type(login, R.id.userpwd_edit, "bad");
		// The second tap of login_btn falls inside ClickThrottle's window, so the last tap is
		// forgotten first.
		allowRepeatTap();
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registerThenLogIn() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.phone_edit, "13712345678");
		type(register, R.id.pwd_edit, "abc123");
		type(register, R.id.confirmpwd_edit, "abc123");
		register.findViewById(R.id.tv_verification).performClick();
		// Both conditions are needed: the server has to have issued the code, and the screen has
		// to have stored the code it was sent before the form is sent.
		waitFor(() -> server.smsCode("13712345678") != null && !register.verificationCode.isEmpty());
		type(register, R.id.verification_edit, server.smsCode("13712345678"));
		((CheckBox) register.findViewById(R.id.checked)).setChecked(true);
		register.findViewById(R.id.btn_register).performClick();
		waitFor(register::isFinishing);
		assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
		login("13712345678", "abc123");
		assertEquals("2", PrefUtils.getString(RuntimeEnvironment.getApplication(), PrefKeys.USER_TYPE, ""));
	}

	@Test
	public void forgottenPasswordIsReset() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_forget).performClick();
		Intent toForget = shadowOf(login).getNextStartedActivity();
		UForgetPwdActivity forget = Robolectric.buildActivity(UForgetPwdActivity.class, toForget).setup().get();
		type(forget, R.id.phone_edit, CUSTOMER);
		forget.findViewById(R.id.tv_verification).performClick();
		waitFor(() -> server.smsCode(CUSTOMER) != null);
		type(forget, R.id.verification_edit, server.smsCode(CUSTOMER));
		type(forget, R.id.pwd_edit, "newpass");
		type(forget, R.id.confirmpwd_edit, "newpass");
		forget.findViewById(R.id.btn_submit).performClick();
		waitFor(forget::isFinishing);
		// login() succeeds only with the new password, which shows the reset reached the server.
		login(CUSTOMER, "newpass");
		assertEquals("10001", PrefUtils.getString(RuntimeEnvironment.getApplication(), PrefKeys.UID, ""));
	}

	@Test
	public void trialPageAndHotline() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_trial).performClick();
		Intent toWeb = shadowOf(login).getNextStartedActivity();
		assertEquals("立即试用", toWeb.getStringExtra("title"));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, toWeb).setup().get();
		// The web view has to load the exact URL the intent carried.
		assertEquals(toWeb.getStringExtra("Url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		web.findViewById(R.id.back).performClick();
		assertTrue(web.isFinishing());

		login.findViewById(R.id.tv_new_forget).performClick();
		// The hotline dialog opens without any request, so it can be read right after the tap.
		Dialog hotline = ShadowDialog.getLatestDialog();
		assertTrue(hotline.isShowing());
		hotline.findViewById(R.id.submit).performClick();
		assertFalse(hotline.isShowing());
	}
}
