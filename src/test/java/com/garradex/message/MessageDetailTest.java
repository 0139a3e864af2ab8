package com.garradex.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.UMessageDetail;
import com.garradex.stub.StubServer;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The detail of one server message: shown from the extras, and marked read when it was unread. */
public class MessageDetailTest extends ServerTestCase {

	private String status(String id) {
		return StubServer.str(StubServer.find(server.list("messages"), "id", id), "status");
	}

	@Test
	public void unreadMessageIsShownAndMarkedRead() {
		login(CUSTOMER, CUSTOMER_PASSWORD);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UMessageDetail.class);
		intent.putExtra("message_status", "0");
		intent.putExtra("message_name", "企业通知25");
		intent.putExtra("message_time", "2026-11-25 09:00:00");
		intent.putExtra("message_detail", "第25条企业通知的内容。");
		intent.putExtra("message_type", "notice");
		intent.putExtra("id", "125");
		UMessageDetail detail = Robolectric.buildActivity(UMessageDetail.class, intent).setup().get();
		assertEquals("企业通知25", ((TextView) detail.findViewById(R.id.message_name_content_detail)).getText().toString());
		assertEquals("第25条企业通知的内容。", ((TextView) detail.findViewById(R.id.message_detail_content_detail)).getText().toString());
		waitFor(() -> "1".equals(status("125")));
	}
}
