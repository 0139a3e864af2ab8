/*
 * Tests of the order list and an order's details run against the stub server's "orders" list. The
 * tests change the server's data before or during a test by editing the JSON objects that order()
 * returns. openOrders logs in, opens the list from the "my" tab and waits for a given number of
 * rows. row and tapAction then find a row by its order code and press one of its action buttons.
 * Actions that ask the server end in a dialog, which answerDialog checks and closes. Results are
 * read back either from the screen or from the server's record.
 */
package com.garradex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.activity.UOrderDetailsActivity;
import com.garradex.activity.UOrderListActivity;
import com.garradex.activity.UPaymentActivity;
import com.garradex.activity.WebViewActivity;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My orders: the list with its paging, search and row actions, and an order's details. */
public class OrdersTest extends AccountTestCase {

	/**
	 * Set by openOrders and read by row. Calling openOrders again replaces both with a fresh
	 * screen.
	 */
	UOrderListActivity list;
	ListView rows;

	/** Opens my orders from the "my" tab and waits for this many rows. */
	void openOrders(int count) {
		openMyTab();
		myTab.getView().findViewById(R.id.rl_order).performClick();
		list = Robolectric.buildActivity(UOrderListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		rows = list.findViewById(R.id.order_listview);
		// The first page arrives from a request answered off the main thread, so the adapter count
		// is polled; a count that is never reached fails after waitFor's ten-second limit.
		waitFor(() -> rows.getAdapter().getCount() == count);
	}

	/** The row showing this order code. */
	View row(String ordercode) {
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			// The code view may show text in front of the code, so the match is on the end of the
			// text, and the first matching row wins.
			if (((TextView) row.findViewById(R.id.tv_code)).getText().toString().endsWith(ordercode)) {
				return row;
			}
		}
		throw new AssertionError("no row " + ordercode);
	}

	/** Taps the row's action button with this title. */
	static void tapAction(View row, String title) {
		LinearLayout actions = row.findViewById(R.id.ll_actions);
		for (int i = 0; i < actions.getChildCount(); i++) {
			// Each child of ll_actions wraps its own btn_action, so the button is looked up inside
			// each child in turn.
			Button button = actions.getChildAt(i).findViewById(R.id.btn_action);
			if (button.getText().toString().equals(title)) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no action " + title);
	}

	/** Waits for the action's dialog, checks its text and taps OK. */
	static void answerDialog(String message) {
		// Both checks are needed: before the answer there may be no dialog at all, or only an
		// earlier one that is already closed.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Idling after the OK tap lets the dialog's listener and any work it posts run before the
		// caller checks the row.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the server's own record for this id, or null, so that edits a test makes to it
	 * change what later requests are answered with.
	 */
	JsonObject order(String id) {
		for (com.google.gson.JsonElement e : server.list("orders")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	@Test
	public void listPagesSearchesAndOpensDetails() {
		// 21 more orders, so that there is a second page.
		for (int i = 1; i <= 21; i++) {
			// deepCopy keeps the nested orderHeader apart from order 1's, so setting the code does
			// not also rename order 1. For i = 1 the copy gets id 101 and code DD202407011001.
			JsonObject copy = order("1").deepCopy();
			copy.addProperty("id", String.valueOf(100 + i));
			copy.getAsJsonObject("orderHeader").addProperty("ordercode", "DD20240701" + (1000 + i));
			server.list("orders").add(copy);
		}
		// Four original orders plus 21 copies make 25. The first page shows 20, the pull below
		// loads the last 5, and the next pull finds none.
		openOrders(20);
		// With the last row selected the list sits at its bottom, so dragging the refresh view up
		// from y 400 to y 100 is taken as pulling for the next page.
		rows.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		drag(list.findViewById(R.id.refresh_view), 400, 100);
		waitFor(() -> rows.getAdapter().getCount() == 25);
		// The foot shows "加载成功" for a moment before the list can be pulled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		rows.setSelection(24);
		shadowOf(Looper.getMainLooper()).idle();
		drag(list.findViewById(R.id.refresh_view), 400, 100);
		waitFor(() -> "没有更多订单信息了".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) list.findViewById(R.id.search_edit)).setText("05020003");
		// The count is checked right after typing, with no wait, so the search filters the rows
		// already loaded.
		assertEquals(1, rows.getAdapter().getCount());
		row("DD202405020003").performClick();
		// The OrderId extra carries the order's id, 3 for the row with code DD202405020003.
		assertEquals("3", shadowOf(list).getNextStartedActivity().getStringExtra("OrderId"));
	}

	@Test
	public void noOrdersShowTheEmptyView() {
		// Giving every order another uid leaves the customer with no orders at all.
		server.list("orders").forEach(e -> e.getAsJsonObject().addProperty("uid", "20001"));
		openMyTab();
		myTab.getView().findViewById(R.id.rl_order).performClick();
		list = Robolectric.buildActivity(UOrderListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		waitFor(() -> list.findViewById(R.id.ll_order_null).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.findViewById(R.id.refresh_view).getVisibility());
	}

	@Test
	public void rowActionsChangeTheOrderAndSayWhatFailed() {
		openOrders(4);
		tapAction(row("DD202406030001"), "立即支付");
		Intent pay = shadowOf(list).getNextStartedActivity();
		assertEquals(UPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("1", pay.getStringExtra("OrderId"));

		tapAction(row("DD202406030001"), "取消订单");
		answerDialog("取消订单成功");
		waitFor(() -> ((TextView) row("DD202406030001").findViewById(R.id.tv_status)).getText().toString().equals("已取消"));

		tapAction(row("DD202406050004"), "审核订单");
		answerDialog("审核订单成功");
		// Once the review succeeds, the refreshed row is left with two action buttons.
		waitFor(() -> ((LinearLayout) row("DD202406050004").findViewById(R.id.ll_actions)).getChildCount() == 2);

		// The order changed on the server meanwhile: each failure names its own action.
		order("4").addProperty("need_check", "1");
		// openOrders logs in again and builds a new list screen, replacing list and rows.
		openOrders(4);
		View row = row("DD202406050004");
		order("4").remove("need_check");
		order("4").getAsJsonObject("orderHeader").addProperty("pay_status", "1");
		tapAction(row, "审核订单");
		answerDialog("审核订单失败！");
		tapAction(row, "取消订单");
		answerDialog("取消订单失败！");
	}

	@Test
	public void detailsShowTheOrderConfirmReceiptAndLogistics() {
		// The logistics fields go onto the server's header before the details are opened, so the
		// first answer already carries them.
		JsonObject header = order("2").getAsJsonObject("orderHeader");
		header.addProperty("logistics_name", "示例物流");
		header.addProperty("logistics_number", "SF1234567890");
		header.addProperty("logistics_query", "http://127.0.0.1/track?no=SF1234567890");
		openOrders(4);
		row("DD202405200002").performClick();
		UOrderDetailsActivity details = Robolectric.buildActivity(UOrderDetailsActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		TextView code = details.findViewById(R.id.tv_code);
		// The details come from a request, so the test waits for the code line, which shows the
		// code after its label.
		waitFor(() -> code.getText().toString().equals("订单号：DD202405200002"));
		assertEquals(4, ((LinearLayout) details.findViewById(R.id.ll_settlements)).getChildCount());

		details.findViewById(R.id.tv_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		details.findViewById(R.id.tv_search).performClick();
		Intent web = shadowOf(details).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1/track?no=SF1234567890", web.getStringExtra("Url"));

		LinearLayout buttons = details.findViewById(R.id.layout_bottom);
		assertEquals("确认收货", ((Button) buttons.getChildAt(0).findViewById(R.id.btn_action)).getText().toString());
		buttons.getChildAt(0).findViewById(R.id.btn_action).performClick();
		waitFor(() -> "更新订单成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> buttons.getChildCount() == 1
				&& "申请退货".equals(((Button) buttons.getChildAt(0).findViewById(R.id.btn_action)).getText().toString()));
		// header is the server's own record, so its status turning to 3 shows that the server
		// stored the confirmed receipt.
		assertEquals("3", header.get("status").getAsString());
	}
}
