/*
 * Drives 立即结算 on the first stage list and checks what it produces. With no line given a quantity
 * it shows a toast. Otherwise it produces an order in UBean.mOrderDetailsData, a started
 * USubmitOrderActivity and a record of type cutting in the mock server's orders. The second test
 * alters the server's product data before settling to check that a refusal starts no screen.
 */
package com.garradex.cutting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.garradex.activity.FastBoardCutSecondActivity;
import com.garradex.activity.USubmitOrderActivity;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 立即结算 orders the chosen lines of the list (C_Order type cutting) and hands the order to the submit screen. */
public class CuttingSettleTest extends CuttingTestCase {

	@Test
	public void settleNeedsALineThenOrdersTheChosenLines() {
		FastBoardCutSecondActivity detail = openDetail(openLists().get(), R.id.gv_work_cutting, 0).get();
		// All rows still have quantity 0 here, so nothing counts as chosen.
		detail.findViewById(R.id.myself_layout_fast).performClick();
		assertEquals("至少选择一个产品", ShadowToast.getTextOfLatestToast());

		ListView list = page(detail);
		row(list, 0).findViewById(R.id.tv_cutting_you).performClick();
		row(list, 0).findViewById(R.id.tv_cutting_jia).performClick();
		row(list, 2).findViewById(R.id.tv_cutting_jia).performClick();
		row(list, 2).findViewById(R.id.tv_cutting_jia).performClick();
		// Clearing the static first means the order checked below can only come from this tap, not
		// from an earlier test.
		UBean.mOrderDetailsData = null;
		detail.findViewById(R.id.myself_layout_fast).performClick();
		Intent toSubmit = waitForNext(detail);
		assertEquals(USubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());

		UOrderDetails order = UBean.mOrderDetailsData;
		assertEquals(2, order.getOrderBody().size());
		assertEquals("101", order.getOrderBody().get(0).getProduct_id());
		assertEquals("白色", order.getOrderBody().get(0).getProduct_sku_attr());
		assertEquals("1", order.getOrderBody().get(0).getAmount());
		assertEquals("104", order.getOrderBody().get(1).getProduct_id());
		assertEquals("2", order.getOrderBody().get(1).getAmount());
		JsonObject saved = server.list("orders").get(server.list("orders").size() - 1).getAsJsonObject();
		assertEquals("cutting", saved.get("type").getAsString());
	}

	@Test
	public void productGoneMeanwhileShowsTheServerMessage() {
		FastBoardCutSecondActivity detail = openDetail(openLists().get(), R.id.gv_work_cutting, 0).get();
		row(page(detail), 2).findViewById(R.id.tv_cutting_jia).performClick();
		// Removes the first SKU of the fourth product held by the mock server before the order is
		// sent. The expected result is the server's message and no started screen.
		server.list("products").get(3).getAsJsonObject().getAsJsonArray("skus").remove(0);
		detail.findViewById(R.id.myself_layout_fast).performClick();
		waitFor(() -> "商品已下架或规格不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(detail));
	}
}
