/*
 * Saves cutting lists through 收藏清单 on FastBoardCutSecondActivity and checks the result by
 * reopening them from FastBoardCutActivity's grid of my lists. A list taken from the stage grid
 * asks for a name and refuses an empty one. A list of my own is saved straight away, which the
 * second test shows by clearing Robolectric's record of alert dialogs first.
 */
package com.garradex.cutting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;

import com.garradex.activity.FastBoardCutActivity;
import com.garradex.activity.FastBoardCutSecondActivity;
import com.garradex.activity.UMarketActivity;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 收藏清单 saves the list shown, under a name asked for when the list may be named. */
public class CuttingSaveTest extends CuttingTestCase {

	@Test
	public void savedListShowsUnderMyLists() {
		ActivityController<FastBoardCutActivity> lists = openLists();
		ActivityController<FastBoardCutSecondActivity> detail = openDetail(lists.get(), R.id.gv_work_cutting, 0);
		detail.get().findViewById(R.id.homepage_layout_fast).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming without a name only shows a toast, once the looper has run the posted click.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("请输入开料单名称", ShadowToast.getTextOfLatestToast());

		detail.get().findViewById(R.id.homepage_layout_fast).performClick();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ask.findViewById(R.id.username_edit)).setText("三楼柜体");
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		detail.get().findViewById(R.id.back_fast_second).performClick();

		// Back on the lists, which reload: the new list is one of mine and holds the groups saved.
		lists.pause().resume();
		GridView mine = lists.get().findViewById(R.id.gv_mycutting);
		waitFor(() -> mine.getAdapter().getCount() == 3);
		assertEquals("三楼柜体", text(mine.getAdapter().getView(2, null, mine), R.id.tv_cutting));
		ActivityController<FastBoardCutSecondActivity> saved = openDetail(lists.get(), R.id.gv_mycutting, 2);
		assertEquals("木工|E0级多层实木板 18mm|0\n|E1级细木工板 15mm|0\n安装工|不锈钢液压铰链|0\n", rows(page(saved.get())));
	}

	@Test
	public void listWithProjectNameIsSavedWithoutAskingAndKeepsAddedProducts() {
		FastBoardCutActivity lists = openLists().get();
		ActivityController<FastBoardCutSecondActivity> detail = openDetail(lists, R.id.gv_mycutting, 0);
		assertEquals("木工|E0级多层实木板 18mm|0\n", rows(page(detail.get())));
		detail.get().findViewById(R.id.market_layout_fast).performClick();
		detail.pause();
		UMarketActivity market = openMarket(next(detail.get()));
		// Adds one of the market's second product, E1级细木工板 15mm, which after saving shows under a
		// group 其它 with quantity 0.
		row(products(market), 1).findViewById(R.id.tv_product_plus).performClick();
		market.findViewById(R.id.back_btn).performClick();
		detail.resume();

		// Clears the dialogs recorded so far, so the null check below only sees a dialog opened by
		// the save tap.
		ShadowAlertDialog.reset();
		detail.get().findViewById(R.id.homepage_layout_fast).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		detail.get().findViewById(R.id.back_fast_second).performClick();

		ActivityController<FastBoardCutSecondActivity> again = openDetail(lists, R.id.gv_mycutting, 0);
		assertEquals("阳光小区3栋", text(shownPage(again.get()), R.id.tv_cutting));
		assertEquals("木工|E0级多层实木板 18mm|0\n其它|E1级细木工板 15mm|0\n", rows(page(again.get())));
	}
}
