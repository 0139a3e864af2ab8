/*
 * Exercises FastBoardCutSecondActivity, opened from the first list of the trade grid through the
 * CuttingTestCase helpers. Each assertion reads rows freshly built from the shown page's adapter.
 * Row controls change state in place. The number picker and the list drop-down only show their
 * effect after queued looper work or a server round trip, which is why idle and waitFor are
 * called.
 */
package com.garradex.cutting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garradex.activity.FastBoardCutSecondActivity;
import com.garradex.activity.PicturePreviewActivity;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A list's type tabs and grouped rows with SKU, quantity, number picker, picture and the switch to another list. */
public class CuttingDetailTest extends CuttingTestCase {

	@Test
	public void tabsRowsAndRowControls() {
		FastBoardCutSecondActivity detail = openDetail(openLists().get(), R.id.gv_kind_cutting, 0).get();
		RadioGroup tabs = detail.findViewById(R.id.rgChannel);
		assertEquals("按工程阶段", ((RadioButton) tabs.getChildAt(0)).getText().toString());
		assertEquals("按工种", ((RadioButton) tabs.getChildAt(1)).getText().toString());
		// A trade list opens on the trade tab.
		assertEquals(1, tabs.getCheckedRadioButtonId());
		ListView list = page(detail);
		// Rows come out as group|product|quantity. The second row's group is empty because it
		// belongs to the same group as the first, and every quantity starts at 0.
		assertEquals("柜体阶段|E0级多层实木板 18mm|0\n|E1级细木工板 15mm|0\n饰面阶段|防潮生态板 17mm|0\n", rows(list));

		// SKU ▶ and ◀: the second colour and its price, then back.
		row(list, 0).findViewById(R.id.tv_cutting_you).performClick();
		assertEquals("白色", text(row(list, 0), R.id.tv_cutting_sku));
		assertEquals("¥ 178.00", text(row(list, 0), R.id.tv_price));
		row(list, 0).findViewById(R.id.tv_cutting_zuo).performClick();
		assertEquals("原木色", text(row(list, 0), R.id.tv_cutting_sku));

		// Quantity +, + and −; the number picker sets it.
		row(list, 2).findViewById(R.id.tv_cutting_jia).performClick();
		row(list, 2).findViewById(R.id.tv_cutting_jia).performClick();
		row(list, 2).findViewById(R.id.tv_cutting_jian).performClick();
		assertEquals("1", text(row(list, 2), R.id.tv_cutting_num));
		row(list, 2).findViewById(R.id.tv_cutting_num).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		EditText number = (EditText) picker.findViewById(R.id.amount_edit);
		assertEquals("1", number.getText().toString());
		number.setText("12");
		picker.findViewById(R.id.btn_neg).performClick();
		idle();
		assertEquals("12", text(row(list, 2), R.id.tv_cutting_num));

		// The product picture opens full screen.
		row(list, 2).findViewById(R.id.iv_cutting_img).performClick();
		Intent toPicture = next(detail);
		// The picture extra is the full address: the mock server's base URL followed by the
		// product's relative image path.
		assertEquals(server.baseUrl() + "img/p103.png", toPicture.getStringExtra("ID"));
		PicturePreviewActivity picture = Robolectric.buildActivity(PicturePreviewActivity.class, toPicture).setup().get();
		picture.findViewById(R.id.photo_bt_exit).performClick();
		assertTrue(picture.isFinishing());

		// The drop-down lists the trade lists; picking one shows it.
		TextView current = shownPage(detail).findViewById(R.id.tv_cutting);
		assertEquals("木工开料单", current.getText().toString());
		current.performClick();
		Dialog dropDown = ShadowDialog.getLatestDialog();
		ListView choices = dropDown.findViewById(R.id.item_listview);
		assertEquals("厨房方案", choices.getAdapter().getItem(0));
		// Taps the third entry's checked_layout. The page reloads from the server, so the test
		// waits until it holds the two rows of the picked list.
		choices.getAdapter().getView(2, null, choices).findViewById(R.id.checked_layout).performClick();
		waitFor(() -> page(detail).getAdapter().getCount() == 2);
		assertEquals("安装工开料单", current.getText().toString());
		assertEquals("柜体阶段|不锈钢液压铰链|0\n饰面阶段|铝合金柜门拉手|0\n", rows(page(detail)));
	}

	@Test
	public void theOtherTabShowsItsOwnList() {
		FastBoardCutSecondActivity detail = openDetail(openLists().get(), R.id.gv_kind_cutting, 0).get();
		RadioGroup tabs = detail.findViewById(R.id.rgChannel);
		tabs.getChildAt(0).performClick();
		// The trade page already had three rows, so the count alone could pass on the old page;
		// the condition also requires the first row to start with the 木工 group.
		waitFor(() -> page(detail) != null && page(detail).getAdapter().getCount() == 3
				&& rows(page(detail)).startsWith("木工|E0级多层实木板 18mm"));
		assertEquals("木工|E0级多层实木板 18mm|0\n|E1级细木工板 15mm|0\n安装工|不锈钢液压铰链|0\n", rows(page(detail)));
	}
}
