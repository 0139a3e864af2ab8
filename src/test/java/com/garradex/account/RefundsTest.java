package com.garradex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.UOrderRefundDetailsActivity;
import com.garradex.activity.UOrderRefundListActivity;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My refunds and a refund's details. */
public class RefundsTest extends ServerTestCase {

	@Test
	public void refundListOpensDetails() {
		login(CUSTOMER, CUSTOMER_PASSWORD);
		UOrderRefundListActivity list = Robolectric.buildActivity(UOrderRefundListActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.lv_refund_list);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		android.view.View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("退单号：TD202405100001", ((TextView) row.findViewById(R.id.tv_code)).getText().toString());
		row.findViewById(R.id.item_layout).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals("1", next.getStringExtra("RefundId"));
		UOrderRefundDetailsActivity details = Robolectric.buildActivity(UOrderRefundDetailsActivity.class, next).setup().get();
		TextView apply = details.findViewById(R.id.tv_apply);
		waitFor(() -> apply.getText().toString().equals("¥16.00"));
		assertEquals("拉手表面有划痕", ((TextView) details.findViewById(R.id.tv_refund_msg)).getText().toString());
	}
}
