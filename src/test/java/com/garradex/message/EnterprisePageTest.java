package com.garradex.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.UEnterpriseActivity;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The enterprise page (ad action 6): its address from the server, the screen's title, back through its history. */
public class EnterprisePageTest extends ServerTestCase {

	private static final String PAGE = "http://www.shop.example/enterprise/1";

	private UEnterpriseActivity open() {
		// as ActionRouter opens it for action 6
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UEnterpriseActivity.class);
		return Robolectric.buildActivity(UEnterpriseActivity.class, intent).setup().get();
	}

	@Test
	public void pageLoadsAndBackWalksItsHistory() {
		login(CUSTOMER, CUSTOMER_PASSWORD);
		UEnterpriseActivity page = open();
		WebView webView = (WebView) page.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(webView);
		waitFor(() -> PAGE.equals(shadow.getLastLoadedUrl()));

		assertEquals("注册协议", ((TextView) page.findViewById(R.id.title_text)).getText().toString());

		// a link followed inside the page, then back
		shadow.pushEntryToHistory(PAGE);
		shadow.pushEntryToHistory(PAGE + "/about");
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}

	@Test
	public void lostSessionGoesBackToLogin() {
		login(CUSTOMER, CUSTOMER_PASSWORD);
		server.newSession("10001"); // the session signed in elsewhere
		UEnterpriseActivity page = open();
		waitFor(page::isFinishing);
		assertEquals("登陆失效，重新登陆", ShadowToast.getTextOfLatestToast());
		assertEquals("com.garradex.activity.LoginActivity",
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
