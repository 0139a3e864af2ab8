/*
 * Drives the product details screen, opened from the first picture of the home page's ad banner.
 * It checks the loaded name, the price and the sales rows, then toggles the favourite and checks
 * each change against the server's collections array. It then adds the product to the process-wide
 * cart and taps buy now. Every step acts on the same details activity, in that order, and the last
 * step checks the order header that buy now prepared.
 */
package com.garradex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UProductDetailsActivity;
import com.garradex.activity.USubmitOrderActivity;
import com.garradex.bean.UBean;
import com.garradex.util.ProductCart;
import com.google.gson.JsonElement;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Product details: what they show, the favourite, add to cart and buy now. */
public class ProductDetailsTest extends ShopTestCase {

	private static String text(UProductDetailsActivity details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	/**
	 * Scans the server's collections array for an entry whose product_id string equals productId.
	 * It ignores uid, so a favourite of that product by any customer counts.
	 */
	private boolean favourite(String productId) {
		for (JsonElement e : server.data().getAsJsonArray("collections")) {
			if (productId.equals(e.getAsJsonObject().get("product_id").getAsString())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void detailsFavouriteCartAndBuyNow() {
		UBaseActivity home = openHome();
		ViewGroup ads = (ViewGroup) home.findViewById(R.id.auto_play_pic_container);
		// Goes three view levels into the banner container to reach its first picture; tapping
		// that picture starts the details screen taken from the home's next intent.
		tap(((ViewGroup) ((ViewGroup) ads.getChildAt(0)).getChildAt(0)).getChildAt(0));
		UProductDetailsActivity details = start(UProductDetailsActivity.class, shadowOf(home).getNextStartedActivity());
		// The screen loads asynchronously, so the test waits for the name text to arrive before
		// reading the other fields.
		waitFor(() -> text(details, R.id.name_text).equals("名称：E0级多层实木板 18mm"));
		// Loading opens nothing; the inline choice prices the first standard and colour.
		assertNull(shadowOf(details).getNextStartedActivity());
		assertEquals("¥168", text(details, R.id.price_text));
		assertEquals(2, ((ViewGroup) details.findViewById(R.id.saleslist_parent)).getChildCount());

		tap(details.findViewById(R.id.cll_collection));
		waitFor(() -> text(details, R.id.tv_collection).equals("已收藏"));
		assertTrue(favourite("101"));
		tap(details.findViewById(R.id.cll_collection));
		waitFor(() -> text(details, R.id.tv_collection).equals("收藏"));
		// The second tap undoes the first, and the server entry for product 101 must be gone, not
		// just the label changed.
		assertTrue(!favourite("101"));

		tap(details.findViewById(R.id.add_shopcart_btn));
		assertEquals(1, ProductCart.getInstance().size());
		assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());

		tap(details.findViewById(R.id.buynow_btn));
		// Buy now starts the submit screen only after an asynchronous step, so
		// peekNextStartedActivity, which leaves the intent in place, is polled before
		// getNextStartedActivity takes it.
		waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
		assertEquals(USubmitOrderActivity.class.getName(),
				shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		// The shown ¥168 reaches the order header as 168.00, with two decimals.
		assertEquals("168.00", UBean.mOrderDetailsData.getOrderHeader().getPrice());
	}
}
