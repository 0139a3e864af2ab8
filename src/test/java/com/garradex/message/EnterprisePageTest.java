/*
 * Covers the web page reached from the customer home's first promotion once that promotion's
 * action id is set to 6. It checks the address the page loads from the server, the title taken
 * from the page, and the back key walking the WebView history before finishing. It also checks the
 * return to login when the session is replaced. home edits the server's home data before logging
 * in; open taps that promotion and builds the page from the intent recorded on the home.
 */
package com.garradex.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UEnterpriseActivity;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The enterprise page (ad action 6): its address from the server, its own title, back through its history. */
public class EnterprisePageTest extends ServerTestCase {

	private static final String PAGE = "http://www.shop.example/enterprise/1";

	/** The customer's home, its first promotion leading to the enterprise page (action 6). */
	private UBaseActivity home() {
		// The change has to be made before the home is built, because the home reads the
		// promotions when it loads them.
		server.data().getAsJsonObject("home").getAsJsonArray("promotion_list").get(0).getAsJsonObject()
				.getAsJsonObject("action").addProperty("id", 6);
		UBaseActivity home = Robolectric.buildActivity(UBaseActivity.class, login(CUSTOMER, CUSTOMER_PASSWORD)).setup().get();
		// This promotion block becomes visible once the promotions have arrived, so its image can
		// then be tapped.
		waitFor(() -> home.findViewById(R.id.sales3).getVisibility() == View.VISIBLE);
		return home;
	}

	private static UEnterpriseActivity open(UBaseActivity home) {
		home.findViewById(R.id.iv_sales3_1).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(UEnterpriseActivity.class, intent).setup().get();
	}

	@Test
	public void pageLoadsWithItsTitleAndBackWalksItsHistory() {
		UEnterpriseActivity page = open(home());
		WebView webView = (WebView) page.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(webView);
		// The address comes from a server request, so wait until the WebView has been told to load
		// it.
		waitFor(() -> PAGE.equals(shadow.getLastLoadedUrl()));

		// what the WebView reports once the page has loaded
		webView.getWebChromeClient().onReceivedTitle(webView, "示例建材经销有限公司");
		assertEquals("示例建材经销有限公司", ((TextView) page.findViewById(R.id.title_text)).getText().toString());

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
		UBaseActivity home = home();
		// The session is replaced before the page opens, so the page's own request for its address
		// is the one rejected.
		server.newSession("10001"); // the session signed in elsewhere
		UEnterpriseActivity page = open(home);
		waitFor(page::isFinishing);
		assertEquals("登陆失效，重新登陆", ShadowToast.getTextOfLatestToast());
		assertEquals("com.garradex.activity.LoginActivity",
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
