/*
 * Follows products from the market back into a group of FastBoardCutSecondActivity. The detail
 * starts the market, is paused while the market is used, and is resumed after the market closes;
 * its rows are then expected to show what was picked. The selection is read back both from the
 * rows and from the order that 立即结算 builds in UBean.mOrderDetailsData. The second test covers
 * category switching, price and sales sorting, reset and keyword search.
 */
package com.garradex.cutting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.garradex.activity.FastBoardCutSecondActivity;
import com.garradex.activity.UMarketActivity;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.widget.HorizontalListView;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Products added to a group from the market: categories, C_ProductSearch results, quantity, sort. */
public class CuttingMarketTest extends CuttingTestCase {

	/**
	 * Joins each row's product name with ';' so the shown order can be compared as one string.
	 */
	static String names(ListView products) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < products.getAdapter().getCount(); i++) {
			s.append(text(row(products, i), R.id.tv_product_name)).append(';');
		}
		return s.toString();
	}

	@Test
	public void productsFromTheMarketJoinTheGroup() {
		ActivityController<FastBoardCutSecondActivity> detail = openDetail(openLists().get(), R.id.gv_work_cutting, 0);
		ListView list = page(detail.get());
		assertEquals("木工|E0级多层实木板 18mm|0\n|E1级细木工板 15mm|0\n安装工|不锈钢液压铰链|0\n", rows(list));
		// 添加 on the group 安装工.
		row(list, 2).findViewById(R.id.tv_product_add_view).performClick();
		Intent toMarket = next(detail.get());
		// The detail is paused while the market runs, so the later resume, after which the rows
		// are checked, follows the same lifecycle as in the app.
		detail.pause();

		UMarketActivity market = openMarket(toMarket);
		// The first category (板材), its first brand.
		assertEquals("E0级多层实木板 18mm;E1级细木工板 15mm;", names(products(market)));
		assertEquals("¥ 168.00/张", text(row(products(market), 0), R.id.tv_product_price));
		// In the market the first product gets one tap on plus and the second gets three on plus
		// and one on minus, leaving 1 and 2.
		row(products(market), 0).findViewById(R.id.tv_product_plus).performClick();
		row(products(market), 1).findViewById(R.id.tv_product_plus).performClick();
		row(products(market), 1).findViewById(R.id.tv_product_plus).performClick();
		row(products(market), 1).findViewById(R.id.tv_product_plus).performClick();
		row(products(market), 1).findViewById(R.id.tv_product_minus).performClick();
		assertEquals("2", text(row(products(market), 1), R.id.tv_product_num));
		// The hinge (104), already shown in 安装工, ×2 from 五金.
		HorizontalListView categories = market.findViewById(R.id.hlv_categorylist);
		categories.getAdapter().getView(1, null, categories).findViewById(R.id.ly_category).performClick();
		waitFor(() -> names(products(market)).equals("不锈钢液压铰链;铝合金柜门拉手;"));
		row(products(market), 0).findViewById(R.id.tv_product_plus).performClick();
		row(products(market), 0).findViewById(R.id.tv_product_plus).performClick();
		market.findViewById(R.id.back_btn).performClick();
		assertTrue(market.isFinishing());

		detail.resume();
		// The hinge already in 安装工 goes from 0 to 2 in its own row rather than appearing twice,
		// and both boards join that same group with 2 and 1.
		assertEquals("木工|E0级多层实木板 18mm|0\n|E1级细木工板 15mm|0\n安装工|不锈钢液压铰链|2\n"
				+ "|E1级细木工板 15mm|2\n|E0级多层实木板 18mm|1\n", rows(page(detail.get())));
		// The selection holds what the rows show.
		detail.get().findViewById(R.id.myself_layout_fast).performClick();
		waitForNext(detail.get());
		String lines = "";
		for (UOrderDetails.orderBody line : UBean.mOrderDetailsData.getOrderBody()) {
			lines += line.getProduct_id() + "×" + line.getAmount() + ";";
		}
		// The collected lines are the failure message, so a mismatch shows every product×amount
		// pair.
		assertTrue(lines, lines.contains("104×2;"));
	}

	@Test
	public void categoryKeywordAndSortByNumbers() {
		ActivityController<FastBoardCutSecondActivity> detail = openDetail(openLists().get(), R.id.gv_work_cutting, 0);
		detail.get().findViewById(R.id.market_layout_fast).performClick();
		UMarketActivity market = openMarket(next(detail.get()));
		HorizontalListView categories = market.findViewById(R.id.hlv_categorylist);
		assertEquals(3, categories.getAdapter().getCount());
		// 五金: a hinge (12.50, 1500 sold) and a handle (8.80, 9 sold).
		categories.getAdapter().getView(1, null, categories).findViewById(R.id.ly_category).performClick();
		waitFor(() -> names(products(market)).equals("不锈钢液压铰链;铝合金柜门拉手;"));
		// By price the handle at 8.80 comes before the hinge at 12.50. The first sales tap puts 9
		// sold before 1500 and the second reverses it. After reset the original order returns.
		market.findViewById(R.id.rl_price).performClick();
		assertEquals("铝合金柜门拉手;不锈钢液压铰链;", names(products(market)));
		market.findViewById(R.id.rl_sales).performClick();
		assertEquals("铝合金柜门拉手;不锈钢液压铰链;", names(products(market)));
		market.findViewById(R.id.rl_sales).performClick();
		assertEquals("不锈钢液压铰链;铝合金柜门拉手;", names(products(market)));
		market.findViewById(R.id.rl_price).performClick();
		market.findViewById(R.id.tv_reset).performClick();
		assertEquals("不锈钢液压铰链;铝合金柜门拉手;", names(products(market)));
		// The keyword narrows the category.
		((android.widget.EditText) market.findViewById(R.id.tv_search)).setText("拉手");
		market.findViewById(R.id.tv_sousuo).performClick();
		waitFor(() -> names(products(market)).equals("铝合金柜门拉手;"));
	}
}
