/*
 * Checks the customer home activity UBaseActivity. openTab switches fragments and recolours the
 * tab labels, and a recreated activity keeps only one fragment visible. The home page fills its ad
 * pager, promotions, function grid and three product grids from the server data. Taps are checked
 * by the intent they start, taken with getNextStartedActivity, or by the tab that shownTab
 * reports.
 */
package com.garradex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garradex.activity.FastBoardCutActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UMarketFragment;
import com.garradex.activity.UMySelfFragment;
import com.garradex.activity.UProductDetailsActivity;
import com.garradex.activity.UProductListActivity;
import com.garradex.activity.UShopCartFragment;
import com.garradex.bean.UBean;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The customer's home: its tabs, the home page from C_Home and the actions of its ads and promotions. */
public class HomeTest extends ShopTestCase {

	@Test
	public void tabsSwitchAndRecolourTheBar() {
		UBaseActivity home = openHome();
		assertTrue(openTab(home, R.id.market_layout) instanceof UMarketFragment);
		// The selected tab's label turns 0xff005faf while the others keep 0xff8c98a2.
		assertEquals(0xff005faf, ((TextView) home.findViewById(R.id.market_text)).getCurrentTextColor());
		assertEquals(0xff8c98a2, ((TextView) home.findViewById(R.id.homepage_text)).getCurrentTextColor());
		assertTrue(openTab(home, R.id.shopcart_layout) instanceof UShopCartFragment);
		assertTrue(openTab(home, R.id.myself_layout) instanceof UMySelfFragment);
		assertEquals(0xff005faf, ((TextView) home.findViewById(R.id.myself_text)).getCurrentTextColor());
	}

	@Test
	public void aRecreatedHomeShowsOnlyItsFirstTab() {
		ActivityController<UBaseActivity> controller =
				Robolectric.buildActivity(UBaseActivity.class, login(CUSTOMER, CUSTOMER_PASSWORD)).setup();
		openTab(controller.get(), R.id.market_layout);
		// Recreation rebuilds the activity, and the fragment manager can restore the fragment of
		// every tab that was opened; exactly one of them must be left visible.
		UBaseActivity home = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).count());
	}

	@Test
	public void homePageShowsAdsPromotionsFunctionsAndGrids() {
		UBaseActivity home = openHome();
		ViewGroup ads = (ViewGroup) home.findViewById(R.id.auto_play_pic_container);
		// The pager sits as the first child of the container's first child.
		ViewPager pager = (ViewPager) ((ViewGroup) ads.getChildAt(0)).getChildAt(0);
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertTrue(pager.getAdapter().getCount() > 0);
		assertEquals(View.VISIBLE, home.findViewById(R.id.sales3).getVisibility());
		// The function grid has four tiles.
		assertEquals(4, ((AdapterView<?>) home.findViewById(R.id.function_gridview)).getCount());
		// Each grid under its header: hot sale (by sales), the market's picks, the newest.
		assertEquals(Arrays.asList("不锈钢液压铰链", "防潮生态板 17mm", "E0级多层实木板 18mm"),
				names((AdapterView<?>) home.findViewById(R.id.product_gridview)));
		assertEquals(Arrays.asList("不锈钢液压铰链", "铝合金柜门拉手", "净味乳胶漆 5L"),
				names((AdapterView<?>) home.findViewById(R.id.sales_gridview)));
		assertEquals(Arrays.asList("铝合金柜门拉手", "净味乳胶漆 5L", "防潮生态板 17mm"),
				names((AdapterView<?>) home.findViewById(R.id.newproduct_gridview)));

		// Pull-down reloads.
		server.data().getAsJsonArray("products").get(3).getAsJsonObject().addProperty("name", "静音铰链");
		pullDown(home.findViewById(R.id.refresh_view));
		waitFor(() -> names((AdapterView<?>) home.findViewById(R.id.product_gridview)).contains("静音铰链"));

		tap(home.findViewById(R.id.rl_sell));
		Intent hot = shadowOf(home).getNextStartedActivity();
		assertEquals(UProductListActivity.class.getName(), hot.getComponent().getClassName());
		// The hot sale tile opens the product list with res C_HotSaleProductList, while rl_sales
		// switches to the market tab without starting an activity.
		assertEquals("C_HotSaleProductList", hot.getStringExtra("res"));
		tap(home.findViewById(R.id.rl_sales));
		assertTrue(shownTab(home) instanceof UMarketFragment);
	}

	@Test
	public void functionAndProductTilesOpenWhatTheyShow() {
		UBaseActivity home = openHome();
		// Function tile 1 starts a list with res C_CollectionList, and the first newest-product
		// tile opens details for product 105.
		tap(((ViewGroup) home.findViewById(R.id.function_gridview)).getChildAt(1));
		assertEquals("C_CollectionList", shadowOf(home).getNextStartedActivity().getStringExtra("res"));
		tap(((ViewGroup) home.findViewById(R.id.newproduct_gridview)).getChildAt(0));
		Intent details = shadowOf(home).getNextStartedActivity();
		assertEquals(UProductDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("105", details.getStringExtra("ProductId"));
	}

	@Test
	public void adsAndPromotionsOpenWhatTheirActionsSay() {
		UBaseActivity home = openHome();
		ViewGroup ads = (ViewGroup) home.findViewById(R.id.auto_play_pic_container);
		ViewPager pager = (ViewPager) ((ViewGroup) ads.getChildAt(0)).getChildAt(0);
		// The first ad page's action opens details for product 101.
		tap(pager.getChildAt(0));
		Intent details = shadowOf(home).getNextStartedActivity();
		assertEquals(UProductDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("101", details.getStringExtra("ProductId"));

		// Promotion 1 opens the list with res C_NewProduct and promotion 3 opens
		// FastBoardCutActivity. Promotion 2 switches tabs and stores the category in the static
		// UBean.mCategoryId.
		tap(home.findViewById(R.id.iv_sales3_1));
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals("C_NewProduct", list.getStringExtra("res"));
		tap(home.findViewById(R.id.iv_sales3_3));
		assertEquals(FastBoardCutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Action 4 opens the market on the brand's category.
		tap(home.findViewById(R.id.iv_sales3_2));
		assertTrue(shownTab(home) instanceof UMarketFragment);
		assertEquals(2, UBean.mCategoryId);
	}
}
