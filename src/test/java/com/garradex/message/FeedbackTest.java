package com.garradex.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.garradex.ServerTestCase;
import com.garradex.activity.UNewFeedbackActivity;
import com.garradex.stub.StubServer;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Feedback: a new one is posted as UserFeedback; an empty text is refused. */
public class FeedbackTest extends ServerTestCase {

	@Test
	public void newFeedbackIsPostedAndEmptyTextRefused() {
		login(CUSTOMER, CUSTOMER_PASSWORD);
		UNewFeedbackActivity create = Robolectric.buildActivity(UNewFeedbackActivity.class).setup().get();
		create.findViewById(R.id.tijao_btn).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());

		((EditText) create.findViewById(R.id.inputedt)).setText("希望增加夜间送货");
		create.findViewById(R.id.tijao_btn).performClick();
		waitFor(create::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(StubServer.find(server.list("feedbacks"), "request", "希望增加夜间送货"));
	}
}
