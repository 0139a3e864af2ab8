/*
 * Exercises the product list screen on data from the test server. The hot sale list is opened from
 * home and checked for its title, row order, icon download, opening details and both ways of
 * adding to the cart. The favourites list is then checked empty and offline. Rows are always read
 * through the adapter of the lv_collection view. The cart is the process-wide ProductCart, whose
 * size is checked after each add.
 */
package com.garradex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UProductDetailsActivity;
import com.garradex.activity.UProductListActivity;
import com.garradex.bean.UProduct;
import com.garradex.util.ProductCart;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The product lists (hot sale, new, favourites, recently bought) the stand-in computes. */
public class ProductListTest extends ShopTestCase {

	/**
	 * Both the hot sale list and the favourites list render into this same adapter view.
	 */
	private static AdapterView<?> rows(UProductListActivity list) {
		return (AdapterView<?>) list.findViewById(R.id.lv_collection);
	}

	@Test
	public void hotSaleListOpensDetailsAndAddsToTheCart() throws IOException {
		UBaseActivity home = openHome();
		tap(home.findViewById(R.id.rl_sell));
		UProductListActivity list = start(UProductListActivity.class, shadowOf(home).getNextStartedActivity());
		waitFor(() -> rows(list).getAdapter().getCount() > 0);
		assertEquals("蓝钻推荐", ((TextView) list.findViewById(R.id.tv_collection)).getText().toString());
		// The expected order is fixed. Row 0 must be product 104 for the intent check below, row 2
		// is the board that needs a choice, and row 4 is the paint that goes straight in.
		assertEquals(Arrays.asList("不锈钢液压铰链", "防潮生态板 17mm", "E0级多层实木板 18mm", "E1级细木工板 15mm",
				"净味乳胶漆 5L", "铝合金柜门拉手"), names(rows(list)));
		// Opens the first row's icon URL against the test server to check it serves a real image,
		// not just a link.
		URLConnection image = new URL(((UProduct.Product) rows(list).getAdapter().getItem(0)).getIcon_url()).openConnection();
		assertEquals("image/png", image.getContentType());
		// Decodes the first four bytes as ISO-8859-1, so each byte maps to exactly one char, and
		// compares them with the start of the PNG signature.
		assertEquals("\u0089PNG", new String(image.getInputStream().readAllBytes(), 0, 4, StandardCharsets.ISO_8859_1));

		// getView with a null convertView inflates a fresh row bound to item 0, so clicking its
		// ll_parent runs the click wiring the adapter gives that row.
		tap(rows(list).getAdapter().getView(0, null, rows(list)).findViewById(R.id.ll_parent));
		Intent details = shadowOf(list).getNextStartedActivity();
		assertEquals(UProductDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("104", details.getStringExtra("ProductId"));

		// The paint goes straight into the cart; the board asks for its standard and colour first.
		tap(rows(list).getAdapter().getView(4, null, rows(list)).findViewById(R.id.add_btn));
		assertEquals(1, ProductCart.getInstance().size());
		// Row 2's add button opens a spec dialog instead of adding, so the cart stays at 1 until
		// the dialog is confirmed.
		tap(rows(list).getAdapter().getView(2, null, rows(list)).findViewById(R.id.add_btn));
		// + counts on from the typed amount.
		EditText amount = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.amount_edit);
		amount.setText("5");
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_text));
		// 5 typed, then one tap on + gives 6, so the button reads the edit text rather than a
		// count it keeps.
		assertEquals("6", amount.getText().toString());
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
		assertEquals(2, ProductCart.getInstance().size());
		// The home screen's cart badge shows 2, so a change made from the list reaches the home
		// activity's views as well.
		assertEquals("2", ((TextView) home.findViewById(R.id.shopcart_amount)).getText().toString());
	}

	@Test
	public void emptyListAndNetworkFailureShowTheScreensMessages() {
		openHome();
		// Starts the favourites variant directly, through the res and title extras, rather than
		// from a tab.
		Intent favourites = new Intent().setClassName("com.lamzuan.u", UProductListActivity.class.getName())
				.putExtra("res", "C_CollectionList").putExtra("title", "我的收藏");
		JsonObject favourite = new JsonObject();
		favourite.addProperty("uid", "10001");
		favourite.addProperty("product_id", "101");
		// Seeds one favourite of product 101 for customer 10001 before the screen opens, so the
		// first load shows exactly one row.
		server.list("collections").add(favourite);
		ActivityController<UProductListActivity> opened = Robolectric.buildActivity(UProductListActivity.class, favourites).setup();
		UProductListActivity list = opened.get();
		waitFor(() -> rows(list).getAdapter().getCount() == 1);
		// Emptied elsewhere and opened again: the message stands in place of the list, not beside its old rows.
		server.list("collections").remove(0);
		// Resumes the same instance instead of starting a new one, so the row from the first load
		// is still in the adapter when the reload comes back empty.
		opened.pause().resume();
		TextView message = (TextView) list.findViewById(R.id.tv_load_failure);
		waitFor(() -> "没有商品哦".equals(message.getText().toString()));
		// Runs pending main-looper work so that visibility and layout settle; getGlobalVisibleRect
		// returns false when the list is not shown at all.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(rows(list).getGlobalVisibleRect(new Rect()));

		// With the server stopped, a fresh screen gets a network failure rather than an empty
		// answer, and shows the failure layout with its own message.
		server.stop();
		UProductListActivity offline = start(UProductListActivity.class, favourites);
		TextView failure = (TextView) offline.findViewById(R.id.tv_load_failure);
		waitFor(() -> "亲，网络开小车咯~_~".equals(failure.getText().toString()));
		assertTrue(offline.findViewById(R.id.load_failure_layout).getVisibility() == View.VISIBLE);
	}
}
