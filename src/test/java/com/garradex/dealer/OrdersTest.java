/*
 * Exercises the dealer's order tab. It checks the five orders of two customers, refuses one and
 * confirms another from the detail page, and pages with a smaller page size while a search filter
 * is on. openOrders stores the list view in list, which row and openDetail read. openDetail clicks
 * a row's detail icon and builds the detail activity from the intent recorded on the home.
 * pageSize is static, so pageSizeBack restores it after each test.
 */
package com.garradex.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.activity.BOrderDetailActivity;
import com.garradex.activity.BOrderFragment;
import com.garradex.app.PrefKeys;
import com.garradex.stub.Orders;
import com.lamzuan.u.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The order tab: the orders of the dealer's customers, search, load more, confirm and refuse. */
public class OrdersTest extends DealerTestCase {

	private ListView list;

	private BOrderFragment openOrders() {
		openHome();
		tap(R.id.order_layout);
		BOrderFragment orders = tab(BOrderFragment.class);
		list = (ListView) orders.getView().findViewById(R.id.fragment_border_listview);
		return orders;
	}

	private String row(int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private BOrderDetailActivity openDetail(int position) {
		// The detail opens from the row's icon, not from the row as a whole.
		list.getAdapter().getView(position, null, list).findViewById(R.id.imv_order_detail).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(BOrderDetailActivity.class, intent).setup().get();
	}

	private static String text(BOrderDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * pageSize is a static field and outlives a test, so restoring 20 keeps a lowered value from
	 * changing later tests' list sizes.
	 */
	@After
	public void pageSizeBack() {
		BOrderFragment.pageSize = 20;
	}

	@Test
	public void ordersOfTwoCustomersAreConfirmedAndRefused() {
		openOrders();
		waitFor(() -> rows(list) == 5);
		assertEquals("王五建材装修", row(0, R.id.order_userName));
		assertEquals("张三装饰工作室", row(4, R.id.order_userName));

		BOrderDetailActivity refused = openDetail(0);
		waitFor(() -> "新订单".equals(text(refused, R.id.order_status)));
		// The confirm and refuse buttons show only while the order is new, and they are hidden
		// once it is refused.
		assertEquals(View.VISIBLE, refused.findViewById(R.id.btn_layout).getVisibility());
		assertEquals("¥536.00", text(refused, R.id.all_price));
		refused.findViewById(R.id.cancel_btn).performClick();
		waitFor(() -> "已拒绝".equals(text(refused, R.id.order_status)));
		assertEquals(View.GONE, refused.findViewById(R.id.btn_layout).getVisibility());

		BOrderDetailActivity confirmed = openDetail(4);
		waitFor(() -> "新订单".equals(text(confirmed, R.id.order_status)));
		// An ordinary order with a sale: 订, and goods less the sale is the amount to pay.
		assertEquals(R.drawable.ding, shadowOf(confirmed.findViewById(R.id.order_type).getBackground()).getCreatedFromResId());
		// The amount to pay is the goods total less the sale: 398.50 − 16.80 = 381.70.
		assertEquals("¥398.50 ¥16.80 ¥381.70", text(confirmed, R.id.product_allprice) + " " + text(confirmed, R.id.product_sale) + " " + text(confirmed, R.id.all_price));
		confirmed.findViewById(R.id.update_btn).performClick();
		waitFor(() -> "已确认".equals(text(confirmed, R.id.order_status)));

		// The list shows the new states, and so do the customers' orders.
		tap(R.id.order_layout);
		waitFor(() -> rows(list) == 5 && "已拒绝".equals(row(0, R.id.order_status)));
		assertEquals("已确认", row(4, R.id.order_status));
		Orders shared = new Orders(server);
		// The server's order data agree with the list: order 5 is row 0 (refused) and order 1 is
		// row 4 (confirmed).
		assertEquals(Orders.REFUSED, Orders.status(shared.find("5")));
		assertEquals(Orders.CONFIRMED, Orders.status(shared.find("1")));
	}

	@Test
	public void searchThenLoadMoreKeepsTheFullList() {
		// With a page size of 2, the first request loads only 2 of the 5 orders.
		BOrderFragment.pageSize = 2;
		BOrderFragment orders = openOrders();
		waitFor(() -> rows(list) == 2);
		((EditText) orders.getView().findViewById(R.id.search_border_edt)).setText("张三");
		orders.getView().findViewById(R.id.search_border_btn).performClick();
		// The search narrows the loaded rows at once, with no server request to wait for.
		assertEquals(1, rows(list));

		// The next page starts after the two loaded orders, not after the one shown.
		orders.onNegative();
		waitFor(() -> rows(list) == 3);
		// The loading flag is cleared once the page has arrived.
		assertFalse(PrefKeys.loadingMore);
		// Cancelling the search shows every loaded order: 2 from the first page plus 2 from the
		// second, which makes 4.
		orders.getView().findViewById(R.id.cancel_border_btn).performClick();
		assertEquals(4, rows(list));

		// The third page brings the fifth order. The request after it finds nothing more and sets
		// noMoreData, so the count stays at 5.
		orders.onNegative();
		waitFor(() -> rows(list) == 5);
		orders.onNegative();
		waitFor(() -> PrefKeys.noMoreData);
		assertEquals(5, rows(list));
	}
}
