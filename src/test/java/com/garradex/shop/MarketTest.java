/*
 * Checks the market tab: products listed under the chosen category and brand, sorting by sales and
 * price, and screening through the popup panel of tags and a maximum price. openMarket waits for
 * the first product load. The assertions then read the list again through products after each tap.
 */
package com.garradex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.garradex.activity.UBaseActivity;
import com.garradex.bean.UBean;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The market tab: categories, brands, sorting and screening by tags and price. */
public class MarketTest extends ShopTestCase {

	private static View openMarket(UBaseActivity home) {
		View market = openTab(home, R.id.market_layout).getView();
		// Products are loaded asynchronously, so the tab is returned only once the list has rows.
		waitFor(() -> ((AdapterView<?>) market.findViewById(R.id.lv_products)).getCount() > 0);
		return market;
	}

	private static AdapterView<?> products(View market) {
		return (AdapterView<?>) market.findViewById(R.id.lv_products);
	}

	@Test
	public void categoriesBrandsAndSorting() {
		View market = openMarket(openHome());
		// The first category's first brand.
		assertEquals(Arrays.asList("E0级多层实木板 18mm", "E1级细木工板 15mm"), names(products(market)));
		ExpandableListView brands = (ExpandableListView) market.findViewById(R.id.lv_brands);
		// Tapping the title of brand group 1 lists only that brand's products.
		tap(brands.getExpandableListAdapter().getGroupView(1, false, null, brands).findViewById(R.id.tv_group));
		assertEquals(Arrays.asList("防潮生态板 17mm"), names(products(market)));

		AdapterView<?> categories = (AdapterView<?>) market.findViewById(R.id.hlv_categorylist);
		// Category 1 stores id 2 in UBean.mCategoryId. The wait is for a product of that category,
		// since the list reloads from the server.
		tap(categories.getAdapter().getView(1, null, categories).findViewById(R.id.ly_category));
		waitFor(() -> names(products(market)).contains("不锈钢液压铰链"));
		assertEquals(2, UBean.mCategoryId);
		// Sales as numbers: 19 sold before 1505 sold, then the other way round.
		tap(market.findViewById(R.id.rl_sales));
		assertEquals(Arrays.asList("铝合金柜门拉手", "不锈钢液压铰链"), names(products(market)));
		tap(market.findViewById(R.id.rl_sales));
		assertEquals(Arrays.asList("不锈钢液压铰链", "铝合金柜门拉手"), names(products(market)));
		// Price sorts ascending. Reset then returns to the default order, which here matches the
		// descending sales order.
		tap(market.findViewById(R.id.rl_price));
		assertEquals(Arrays.asList("铝合金柜门拉手", "不锈钢液压铰链"), names(products(market)));
		tap(market.findViewById(R.id.tv_reset));
		assertEquals(Arrays.asList("不锈钢液压铰链", "铝合金柜门拉手"), names(products(market)));
	}

	/** Checks the tag with this title in the tag grid. */
	private static void check(GridView grid, String title) {
		ListAdapter tags = grid.getAdapter();
		// Every tag with the matching title is checked; if none matches, nothing changes.
		for (int i = 0; i < tags.getCount(); i++) {
			ToggleButton tag = (ToggleButton) tags.getView(i, null, grid).findViewById(R.id.tv_tag);
			if (title.equals(tag.getText().toString())) {
				tag.setChecked(true);
			}
		}
	}

	@Test
	public void screeningListsWhatMatchesAndSaysWhenNothingDoes() {
		UBaseActivity home = openHome();
		View market = openMarket(home);
		tap(market.findViewById(R.id.rl_screening));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View panel = popup.getContentView();
		GridView defaults = (GridView) panel.findViewById(R.id.gv_default_tags);
		ListView groups = (ListView) panel.findViewById(R.id.lv_tag_groups);
		// The tag groups load asynchronously, and group 1 holds the material tags.
		waitFor(() -> groups.getAdapter().getCount() == 2);
		View material = groups.getAdapter().getView(1, null, groups);

		// 防潮 together with 铝合金 matches no product, so confirming shows an alert instead of a list.
		check(defaults, "防潮");
		check((GridView) material.findViewById(R.id.gv_taglist), "铝合金");
		tap(panel.findViewById(R.id.tv_sure));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("当前筛选无结果"));

		// Reset clears the earlier ticks. 环保E0 with a maximum price of 160 leaves only 防潮生态板 17mm.
		tap(panel.findViewById(R.id.tv_reset));
		check(defaults, "环保E0");
		((EditText) panel.findViewById(R.id.et_max_price)).setText("160");
		tap(panel.findViewById(R.id.tv_sure));
		waitFor(() -> names(products(market)).equals(Arrays.asList("防潮生态板 17mm")));
	}
}
