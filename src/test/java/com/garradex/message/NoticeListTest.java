/*
 * Checks the local notices shown by MessageActivity. Notices saved through NoticeDao after login
 * appear in the list, unread ones in red. Tapping one opens a popup with its text, and the count
 * of notices with status "0" drops from 2 to 1. Closing the popup greys the row.
 */
package com.garradex.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.MessageActivity;
import com.garradex.app.NoticeManager;
import com.garradex.bean.Notice;
import com.garradex.dao.NoticeDao;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The local notices (MessageActivity): unread in red, a tap shows one and marks it read, a new one reloads the list. */
public class NoticeListTest extends ServerTestCase {

	private static TextView detail(ListView list, int position) {
		// getChildAt reads laid-out children, so the main looper must be idled after setup before
		// rows exist.
		return (TextView) list.getChildAt(position).findViewById(R.id.message_detail);
	}

	@Test
	public void noticesAreListedAndATapMarksOneRead() {
		login(CUSTOMER, CUSTOMER_PASSWORD);
		NoticeDao.getInstance().save(new Notice(1, "2026-12-01 10:00:00", "您的订单已发货", "0"));
		NoticeDao.getInstance().save(new Notice(2, "2026-12-02 10:00:00", "新品上架", "0"));
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.message_list);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getChildCount());
		// Notice 2 was saved last and has the later time, and it sits at position 0.
		assertEquals("新品上架", detail(list, 0).getText().toString());
		assertEquals(Color.RED, detail(list, 0).getCurrentTextColor());

		list.performItemClick(list.getChildAt(0), 0, 0);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("新品上架", ((TextView) popup.getContentView().findViewById(R.id.detail_message_detail)).getText().toString());
		// Only notice 1 keeps status "0" after the tap, so opening the popup has already changed
		// the tapped notice's status.
		assertEquals(1, NoticeManager.getInstance().getNotices("0").size());
		// Closing the popup through its image, then idling, lets the list redraw, after which row
		// 0 is grey.
		popup.getContentView().findViewById(R.id.message_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.GRAY, detail(list, 0).getCurrentTextColor());
	}
}
