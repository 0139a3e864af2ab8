/*
 * Exercises the cart tab against the shop's product data. fillCart adds two products from the hot
 * sale list into the ProductCart singleton. Each test then opens the cart tab and works its
 * checkboxes, edit mode and settlement button. row rebuilds a row from the adapter on every call,
 * so it reflects the cart after each change. Totals are checked against the prices of 268 for the
 * paint and 168 per board.
 */
package com.garradex.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UProductListActivity;
import com.garradex.activity.USubmitOrderActivity;
import com.garradex.stub.Orders;
import com.garradex.util.ProductCart;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart tab: ticks and total, edit, clear, and checking out. */
public class CartTest extends ShopTestCase {

	/** Puts the paint (268.00) and one E0 board (168.00) into the cart from the hot sale list. */
	static void fillCart(UBaseActivity home) {
		// The hot sale tile starts UProductListActivity, and start builds that activity from the
		// intent the home recorded.
		tap(home.findViewById(R.id.rl_sell));
		UProductListActivity list = start(UProductListActivity.class, shadowOf(home).getNextStartedActivity());
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.lv_collection);
		waitFor(() -> rows.getAdapter().getCount() > 0);
		// Row 4 is the paint and row 2 the board. Only the latest dialog is confirmed, so that
		// dialog belongs to the second tap.
		tap(rows.getAdapter().getView(4, null, rows).findViewById(R.id.add_btn));
		tap(rows.getAdapter().getView(2, null, rows).findViewById(R.id.add_btn));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
	}

	static View row(View cart, int position) {
		AdapterView<?> rows = (AdapterView<?>) cart.findViewById(R.id.shopcart_listview);
		return rows.getAdapter().getView(position, null, rows);
	}

	private static String total(View cart) {
		return ((TextView) cart.findViewById(R.id.total_text)).getText().toString();
	}

	@Test
	public void totalFollowsTheTicksEditAndClear() {
		UBaseActivity home = openHome();
		fillCart(home);
		View cart = openTab(home, R.id.shopcart_layout).getView();
		assertEquals(2, ((AdapterView<?>) cart.findViewById(R.id.shopcart_listview)).getCount());
		// Both lines start ticked, giving 268 + 168 = 436. Unticking row 0 leaves 168, so row 0 is
		// the paint.
		assertEquals("¥436", total(cart));
		((CheckBox) row(cart, 0).findViewById(R.id.checkbox)).setChecked(false);
		assertEquals("¥168", total(cart));
		assertEquals(false, ((CheckBox) row(cart, 0).findViewById(R.id.checkbox)).isChecked());
		// all_checked ticks both lines again, restoring 436.
		tap(cart.findViewById(R.id.all_checked));
		assertEquals("¥436", total(cart));

		tap(cart.findViewById(R.id.editor_btn));
		// In edit mode, + on the board raises its count to 2, giving 268 + 2 × 168 = 604, and the
		// settlement button reads 删除.
		tap(row(cart, 1).findViewById(R.id.add_text));
		assertEquals(2, ProductCart.getInstance().getSelectedSkuQuantity(ProductCart.getInstance().getSkuPath(1)));
		assertEquals("¥604", total(cart));
		assertEquals("删除", ((TextView) cart.findViewById(R.id.settlement_btn)).getText().toString());
		// The count dialog sets the amount, + counts from the typed number; the row's swiped-out
		// 删除 removes the line.
		tap(row(cart, 1).findViewById(R.id.amount_edit));
		// The dialog's + counts from the typed 14 to 15. The typed 3 is then kept by btn_neg,
		// giving 268 + 3 × 168 = 772.
		EditText count = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.amount_edit);
		count.setText("14");
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_image));
		assertEquals("15", count.getText().toString());
		count.setText("3");
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
		assertEquals("¥772", total(cart));
		// Deleting row 1 leaves only the paint, and the home tab badge follows the cart size to 1.
		tap(row(cart, 1).findViewById(R.id.item_right));
		assertEquals(1, ProductCart.getInstance().size());
		assertEquals("1", ((TextView) home.findViewById(R.id.shopcart_amount)).getText().toString());

		tap(cart.findViewById(R.id.clearShopCart));
		// The clear needs the alert's positive button, and idling lets the empty view and the
		// hidden badge update.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ProductCart.getInstance().size());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_load_failure).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.shopcart_amount).getVisibility());
		// The row freed by the swipe is not used for the next product.
		fillCart(home);
		// Refilling gives two lines again after a swipe and a clear.
		assertEquals(2, ProductCart.getInstance().size());
	}

	@Test
	public void editModeStaysThroughATickAndDeletesTheTickedLine() {
		UBaseActivity home = openHome();
		fillCart(home);
		View cart = openTab(home, R.id.shopcart_layout).getView();
		tap(cart.findViewById(R.id.editor_btn));
		((CheckBox) row(cart, 0).findViewById(R.id.checkbox)).setChecked(false);
		assertEquals("删除", ((TextView) cart.findViewById(R.id.settlement_btn)).getText().toString());
		assertEquals(View.VISIBLE, row(cart, 1).findViewById(R.id.amount_layout).getVisibility());
		// In edit mode the button deletes the ticked line, the board, leaving the paint at 268 and
		// starting no activity.
		tap(cart.findViewById(R.id.settlement_btn));
		assertEquals(1, ProductCart.getInstance().size());
		assertEquals("¥268", total(cart));
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void checkoutNeedsATickedLineThenCreatesTheOrder() {
		UBaseActivity home = openHome();
		fillCart(home);
		View cart = openTab(home, R.id.shopcart_layout).getView();
		// fillCart left both lines ticked, so this tap unticks them all and settling is refused
		// with a toast.
		tap(cart.findViewById(R.id.all_checked));
		tap(cart.findViewById(R.id.settlement_btn));
		assertEquals("至少选择一个商品结算！！！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		((CheckBox) row(cart, 1).findViewById(R.id.checkbox)).setChecked(true);
		tap(cart.findViewById(R.id.settlement_btn));
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent submit = shadowOf(home).getNextStartedActivity();
		assertEquals(USubmitOrderActivity.class.getName(), submit.getComponent().getClassName());
		// The stand-in holds a draft of the ticked board only.
		JsonObject order = newestOrder();
		assertEquals(Orders.DRAFT, Orders.status(order));
		assertEquals(1, order.getAsJsonArray("orderBody").size());
		assertEquals("101", order.getAsJsonArray("orderBody").get(0).getAsJsonObject().get("product_id").getAsString());
	}
}
