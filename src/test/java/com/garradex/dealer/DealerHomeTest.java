/*
 * Checks how the dealer home switches tabs. Each tab's fragment exists once its tab has been
 * tapped, and showing one tab hides the one before. Returning to a tab, or a push message, reloads
 * the visible list. After the activity is recreated, only the first tab is left showing.
 * placeOrder writes an order for customer 10002 straight into the server's data, so the next
 * reload shows exactly one more row.
 */
package com.garradex.dealer;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.BCustomerFragment;
import com.garradex.activity.BMainFragment;
import com.garradex.activity.BMyselfFragment;
import com.garradex.activity.BOrderFragment;
import com.garradex.activity.BProductFragment;
import com.garradex.stub.Orders;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The dealer home: five tabs, each added on its first visit; a push reloads the visible tab. */
public class DealerHomeTest extends DealerTestCase {

	@Test
	public void tabsOpenTheirPagesAndAPushReloadsTheVisibleList() {
		openHome();
		assertNotNull(tab(BMainFragment.class));
		tap(R.id.order_layout);
		BOrderFragment orders = tab(BOrderFragment.class);
		ListView list = (ListView) orders.getView().findViewById(R.id.fragment_border_listview);
		// The server starts with five orders for this dealer's customers.
		waitFor(() -> rows(list) == 5);
		// Switching tabs hides the dashboard fragment; it stays in the fragment manager.
		assertTrue(tab(BMainFragment.class).isHidden());

		tap(R.id.user_layout);
		tap(R.id.product_layout);
		tap(R.id.myself_layout);
		// Each of the three taps above added its tab's fragment on first visit.
		assertNotNull(tab(BCustomerFragment.class));
		assertNotNull(tab(BProductFragment.class));
		assertFalse(tab(BMyselfFragment.class).isHidden());

		// A revisit reloads: a customer's new order shows.
		placeOrder();
		tap(R.id.order_layout);
		assertFalse(orders.isHidden());
		waitFor(() -> rows(list) == 6);

		// So does a push to the visible tab.
		placeOrder();
		// The message is handed to the home. Idling the main looper runs the work the delivery
		// posted, and the list then reloads to seven rows.
		JPushInterface.deliverMessage(home, "新订单", "");
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> rows(list) == 7);
	}

	@Test
	public void aRecreatedHomeShowsOnlyItsFirstTab() {
		ActivityController<BBaseActivity> controller =
				Robolectric.buildActivity(BBaseActivity.class, login(DEALER, DEALER_PASSWORD)).setup();
		home = controller.get();
		tap(R.id.order_layout);
		// recreate destroys and rebuilds the activity while the fragment manager restores the
		// fragments already added. The check below therefore counts visible fragments rather than
		// all of them.
		home = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).count());
		assertFalse(tab(BMainFragment.class).isHidden());
	}

	private void placeOrder() {
		Orders shared = new Orders(server);
		// create adds an order for user 10002 from an item string, and changeState then sets it to
		// NEW, the state the order tab lists.
		shared.changeState(shared.create(server.user("10002"), "101;1;2;1;1011;1", ""), Orders.NEW);
	}
}
