package com.garradex.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.garradex.ServerTestCase;
import com.garradex.activity.UBaseActivity;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.util.ProductCart;
import com.garradex.util.ScreeningManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.After;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** A customer logged in on the login screen, on the home it opens. */
public abstract class ShopTestCase extends ServerTestCase {

	/** Logs the customer in and starts the home the login screen opens, once its home page has loaded. */
	protected UBaseActivity openHome() {
		Intent home = login(CUSTOMER, CUSTOMER_PASSWORD);
		assertEquals(UBaseActivity.class.getName(), home.getComponent().getClassName());
		UBaseActivity activity = Robolectric.buildActivity(UBaseActivity.class, home).setup().get();
		waitFor(() -> ((AbsListView) activity.findViewById(R.id.product_gridview)).getCount() > 0);
		return activity;
	}

	/** The tab fragment on show. */
	protected static Fragment shownTab(UBaseActivity home) {
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (!f.isHidden()) {
				return f;
			}
		}
		return null;
	}

	/** Opens a tab by tapping it in the bottom bar. */
	protected static Fragment openTab(UBaseActivity home, int tabId) {
		tap(home.findViewById(tabId));
		return shownTab(home);
	}

	/** The names of the products a list shows. */
	protected static List<String> names(AdapterView<?> list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((UProduct.Product) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** The activity the intent starts, set up. */
	protected static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Pulls the pull-to-refresh layout down far enough and lets go. */
	protected static void pullDown(View refreshLayout) {
		long t = SystemClock.uptimeMillis();
		refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 60; y <= 1010; y += 50) {
			refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 1010, 0));
	}

	/** The order the stand-in created last. */
	protected JsonObject newestOrder() {
		JsonObject newest = null;
		for (JsonElement e : server.data().getAsJsonArray("orders")) {
			if (newest == null || e.getAsJsonObject().get("id").getAsLong() > newest.get("id").getAsLong()) {
				newest = e.getAsJsonObject();
			}
		}
		return newest;
	}

	/** The cart, the market's choices and the screening are process-wide; tests start without them. */
	@After
	public void resetShop() {
		ProductCart.getInstance().clear();
		ScreeningManager.getInstance().clear();
		UBean.mCategoryId = -1;
		UBean.mBrandId = -1;
		UBean.mSalesSorting = 0;
		UBean.mPriceSorting = 0;
	}

	protected static void tap(View view) {
		allowRepeatTap();
		view.performClick();
	}
}
