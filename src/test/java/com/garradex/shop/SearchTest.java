/*
 * Runs searches on the search screen opened from the home page's search bar. It checks a keyword
 * with no hits, one with three hits, adding a hit to the cart, and opening a hit's details, which
 * also finishes the screen. The first search screen is then driven to destroy through its
 * controller before a second one starts from the same home. That second screen must offer the
 * successful keyword as a history record that reruns the search.
 */
package com.garradex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UProductDetailsActivity;
import com.garradex.activity.USearchActivity;
import com.garradex.util.ProductCart;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Searching the products the home page handed over. */
public class SearchTest extends ShopTestCase {

	@Test
	public void searchWithAndWithoutHitsKeepsHistory() {
		UBaseActivity home = openHome();
		tap(home.findViewById(R.id.search_layout));
		Intent toSearch = shadowOf(home).getNextStartedActivity();
		assertEquals(USearchActivity.class.getName(), toSearch.getComponent().getClassName());
		// The controller is kept so this screen can later be taken through pause, stop and
		// destroy.
		ActivityController<USearchActivity> controller = Robolectric.buildActivity(USearchActivity.class, toSearch).setup();
		USearchActivity search = controller.get();
		EditText box = (EditText) search.findViewById(R.id.et_search);
		AdapterView<?> results = (AdapterView<?>) search.findViewById(R.id.lv_result);

		// Setting the text alone updates the results and the empty view, with no submit tap.
		box.setText("瓷砖");
		assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
		box.setText("板");
		// The three hits keep the order the home page gave them, filtered to names containing the
		// keyword.
		assertEquals(Arrays.asList("防潮生态板 17mm", "E0级多层实木板 18mm", "E1级细木工板 15mm"), names(results));
		assertEquals(View.GONE, search.findViewById(R.id.tv_empty).getVisibility());

		// Row 1's cart icon opens the spec dialog, and confirming its default choice adds one
		// line.
		tap(results.getAdapter().getView(1, null, results).findViewById(R.id.iv_shopcart));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
		assertEquals(1, ProductCart.getInstance().size());

		tap(results.getAdapter().getView(0, null, results));
		Intent details = shadowOf(search).getNextStartedActivity();
		assertEquals(UProductDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("103", details.getStringExtra("ProductId"));
		// Opening details also finishes the search screen, so a later search needs a new screen.
		assertTrue(search.isFinishing());
		// Ends the first screen's lifecycle before a second search screen is started from the same
		// home.
		controller.pause().stop().destroy();

		// The keyword that found products is a history record of the next search.
		tap(home.findViewById(R.id.search_layout));
		USearchActivity again = start(USearchActivity.class, shadowOf(home).getNextStartedActivity());
		TextView record = (TextView) ((LinearLayout) again.findViewById(R.id.ll_history_list)).getChildAt(0);
		assertEquals("板", record.getText().toString());
		tap(record);
		assertEquals("板", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
		// Tapping the record both fills the box and runs the search, giving the same three hits.
		assertEquals(3, ((AdapterView<?>) again.findViewById(R.id.lv_result)).getCount());
	}
}
