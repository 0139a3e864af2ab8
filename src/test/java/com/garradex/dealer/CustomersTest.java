/*
 * Drives the dealer's customer tab through Robolectric against the test server. openCustomers
 * opens the home, taps the customer tab and keeps its list view in the list field, which row and
 * both tests read afterwards, so it must run first. One test narrows the two customers to one by
 * search, opens that customer's detail page from the recorded intent, and switches its status off
 * and back on. The other test replaces the session on the server and checks that the next reload
 * logs the dealer out.
 */
package com.garradex.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.activity.BCustomerDetailActivity;
import com.garradex.activity.BCustomerFragment;
import com.garradex.activity.LoginActivity;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The customer tab (管理): the enterprise's customers, search, details, disable and enable. */
public class CustomersTest extends DealerTestCase {

	/**
	 * Set by openCustomers and null until it runs; row depends on it.
	 */
	private ListView list;

	private BCustomerFragment openCustomers() {
		openHome();
		tap(R.id.user_layout);
		BCustomerFragment customers = tab(BCustomerFragment.class);
		list = (ListView) customers.getView().findViewById(R.id.customer_listview);
		return customers;
	}

	private View row(int position) {
		// Asks the adapter for a new view of that position, so the text read reflects the
		// adapter's current data.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void aCustomerIsDisabledThenEnabled() {
		BCustomerFragment customers = openCustomers();
		// The list fills asynchronously; two rows is this dealer's full customer list on the
		// server.
		waitFor(() -> rows(list) == 2);
		assertEquals("王五建材装修", text(row(1), R.id.customer_name));
		assertEquals("湖南工程渠道", text(row(1), R.id.customer_channel));

		((EditText) customers.getView().findViewById(R.id.search_edt)).setText("王五");
		// The next assert runs with no wait, so the search narrows the loaded rows at once, here
		// from 2 to 1.
		customers.getView().findViewById(R.id.search_btn).performClick();
		assertEquals(1, rows(list));
		row(0).findViewById(R.id.customerlayout).performClick();
		// Robolectric records the started intent instead of launching it, so the test builds the
		// detail activity from that intent itself.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("13800000003", intent.getStringExtra("account"));

		BCustomerDetailActivity detail = Robolectric.buildActivity(BCustomerDetailActivity.class, intent).setup().get();
		View page = detail.getWindow().getDecorView();
		// The status is fetched after setup, so wait for it before reading the other fields of the
		// page.
		waitFor(() -> "开启".equals(text(page, R.id.customer_status)));
		assertEquals("KH10002", text(page, R.id.customer_code));
		assertEquals("湖南省", text(page, R.id.provincename));
		// Each click changes the status on the server, and the page updates only after the reply
		// arrives, so every step waits for the new text.
		detail.findViewById(R.id.disable_btn).performClick();
		waitFor(() -> "停用".equals(text(page, R.id.customer_status)));
		detail.findViewById(R.id.update_btn).performClick();
		waitFor(() -> "开启".equals(text(page, R.id.customer_status)));
	}

	@Test
	public void anExpiredSessionLogsOut() {
		openCustomers();
		waitFor(() -> rows(list) == 2);
		// Replacing the session of user 20001 on the server invalidates the token the app holds,
		// so the app's next request is rejected.
		server.newSession("20001");
		// Tapping the tab again makes it reload, and that request is the one that meets the
		// expired session.
		tap(R.id.user_layout);
		waitFor(home::isFinishing);
		assertEquals("登陆失效，重新登陆", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Logging out this way also clears the stored user id.
		assertTrue(PrefUtils.getString(RuntimeEnvironment.getApplication(), PrefKeys.UID, "").isEmpty());
	}
}
