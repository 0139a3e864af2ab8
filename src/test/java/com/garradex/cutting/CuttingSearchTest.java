/*
 * Walks from a group's 添加 through the market into FastBoardCutSearchActivity and back. Each screen
 * is closed in reverse order before the paused detail is resumed and its rows checked. Search
 * results arrive from the mock server, so the test waits for the result list's visibility to flip
 * rather than reading it at once.
 */
package com.garradex.cutting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garradex.activity.FastBoardCutSearchActivity;
import com.garradex.activity.FastBoardCutSecondActivity;
import com.garradex.activity.UMarketActivity;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The cutting search, from the market of a group: found products join that group; no find shows the picture. */
public class CuttingSearchTest extends CuttingTestCase {

	@Test
	public void foundProductJoinsTheGroupAndNoFindShowsThePicture() {
		ActivityController<FastBoardCutSecondActivity> detail = openDetail(openLists().get(), R.id.gv_work_cutting, 0);
		row(page(detail.get()), 0).findViewById(R.id.tv_product_add_view).performClick();
		Intent toMarket = next(detail.get());
		detail.pause();
		UMarketActivity market = openMarket(toMarket);
		market.findViewById(R.id.search_layout).performClick();
		Intent toSearch = next(market);
		// The search inherits the group's name, 木工, as its category.
		assertEquals("木工", toSearch.getStringExtra("category"));

		FastBoardCutSearchActivity search = Robolectric.buildActivity(FastBoardCutSearchActivity.class, toSearch).setup().get();
		ListView found = search.findViewById(R.id.listview_order_search);
		View picture = search.findViewById(R.id.searchbefor_search);
		((EditText) search.findViewById(R.id.et_search)).setText("生态板");
		search.findViewById(R.id.btn_search).performClick();
		waitFor(() -> found.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, picture.getVisibility());
		assertEquals(1, found.getAdapter().getCount());
		// On the single hit, ▶ moves to the next SKU and plus raises the quantity from 0 to 1.
		View r = row(found, 0);
		assertEquals("防潮生态板 17mm", text(r, R.id.tv_cutting_name));
		r.findViewById(R.id.tv_cutting_you).performClick();
		assertEquals("胡桃木", text(r, R.id.tv_cutting_sku));
		r.findViewById(R.id.tv_cutting_jia).performClick();
		assertEquals("1", text(r, R.id.tv_cutting_num));

		((EditText) search.findViewById(R.id.et_search)).setText("不锈钢门");
		search.findViewById(R.id.btn_search).performClick();
		// A keyword with no match hides the result list and shows the picture view instead.
		waitFor(() -> found.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, picture.getVisibility());

		search.findViewById(R.id.back_fast_second).performClick();
		market.findViewById(R.id.back_btn).performClick();
		detail.resume();
		// The found product joins the end of the 木工 group with the quantity chosen in the search.
		assertEquals("木工|E0级多层实木板 18mm|0\n|E1级细木工板 15mm|0\n|防潮生态板 17mm|1\n安装工|不锈钢液压铰链|0\n",
				rows(page(detail.get())));
	}
}
