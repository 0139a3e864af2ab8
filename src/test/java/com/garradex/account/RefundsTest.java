/*
 * One test covers the refund list and a refund's details, using data the stub server already
 * holds. Nineteen copies of the first refund are added so that the list has a second page. Two
 * image strings are added to the first refund's images so that the details show photos. The list
 * is paged by a drag and filtered by code, then the chosen refund's details screen is built from
 * the intent it recorded and checked after its request has been answered.
 */
package com.garradex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.activity.UOrderRefundDetailsActivity;
import com.garradex.activity.UOrderRefundListActivity;
import com.garradex.widget.HorizontalListView;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** My refunds: the list with its paging and search, and a refund's details with its photos. */
public class RefundsTest extends AccountTestCase {

	@Test
	public void refundListPagesSearchesAndOpensTheDetails() {
		JsonObject seed = server.list("refunds").get(0).getAsJsonObject();
		// Copies with ids 2 to 21 make 21 refunds, one more than the first page of 20 holds.
		for (int i = 2; i <= 21; i++) {
			JsonObject copy = seed.deepCopy();
			copy.addProperty("id", String.valueOf(i));
			copy.addProperty("refundcode", "TD20240601" + (1000 + i));
			server.list("refunds").add(copy);
		}
		// Appended after the copies are made, so only refund 1 carries these two images.
		seed.getAsJsonArray("images").add("/9j/4AAQSkZJRg==");
		seed.getAsJsonArray("images").add("/9j/4AAQSkZJRh==");
		openMyTab();
		UOrderRefundListActivity list = openFromMenu(0, UOrderRefundListActivity.class);
		ListView rows = list.findViewById(R.id.lv_refund_list);
		waitFor(() -> rows.getAdapter().getCount() == 20);
		rows.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		drag(list.findViewById(R.id.refresh_view), 400, 100);
		// The drag from y 400 to y 100 at the bottom of the list loads the one refund left.
		waitFor(() -> rows.getAdapter().getCount() == 21);

		((EditText) list.findViewById(R.id.et_search)).setText("TD202405100001");
		// The count is checked at once, so the search filters the rows already on the screen.
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("商品数量：2", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
		row.findViewById(R.id.item_layout).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals("1", next.getStringExtra("RefundId"));

		UOrderRefundDetailsActivity details = Robolectric.buildActivity(UOrderRefundDetailsActivity.class, next).setup().get();
		TextView apply = details.findViewById(R.id.tv_apply);
		// The amounts fill in only after the details request is answered, so the test waits for
		// the applied price.
		waitFor(() -> apply.getText().toString().equals("¥16.00"));
		assertEquals("¥0.00", ((TextView) details.findViewById(R.id.tv_total)).getText().toString());
		assertEquals("拉手表面有划痕", ((TextView) details.findViewById(R.id.tv_refund_msg)).getText().toString());
		assertEquals(1, ((ListView) details.findViewById(R.id.lv_bodylist)).getAdapter().getCount());
		HorizontalListView photos = details.findViewById(R.id.hlv_imglist);
		assertEquals(2, photos.getAdapter().getCount());
		// The answer came: the loading dialog is closed.
		assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
		photos.performItemClick(null, 1, 1);
		AlertDialog enlarged = ShadowAlertDialog.getLatestAlertDialog();
		((View) enlarged.findViewById(R.id.iv_photoEnlarge).getParent()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, enlarged.isShowing());
	}
}
