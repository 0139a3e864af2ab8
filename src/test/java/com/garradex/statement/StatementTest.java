/*
 * Robolectric tests drive the statement overview and details screens against the test server's
 * bill data. They check the period, counts, totals and rows the screens show after each filter.
 * Each test first shapes the server's data, by adding bills or emptying them, and only then opens
 * the overview through openOverview or openFromMyTab. The filter and pick helpers tap a popup's or
 * grid's item by its text. waitFor and waitForAnswers let the asynchronous loads arrive before any
 * assertion reads a view.
 */
package com.garradex.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.activity.UStatementDetaileActivity;
import com.garradex.activity.UStatementListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The customer's statements: the overview with its filters, the details with the filter drawer. */
public class StatementTest extends StatementTestCase {

	private static ListView rows(Activity screen) {
		return (ListView) screen.findViewById(R.id.iv_statement);
	}

	/** The statement overview opened from the "my" tab, its first page loaded. */
	private UStatementListActivity openOverview() {
		UStatementListActivity overview = openFromMyTab(STATEMENTS, UStatementListActivity.class).get();
		// Rows appearing proves the first answer arrived; the second wait covers the answer to the
		// load started on resume, which could otherwise land mid-assertion and redraw the screen.
		waitFor(() -> rows(overview).getAdapter().getCount() > 0);
		// The screen also loads on resume: let that answer arrive too.
		waitForAnswers();
		return overview;
	}

	/** Taps a filter button and, in the popup it opens, the tag with this name. */
	private static void filter(Activity screen, int button, String tag) {
		screen.findViewById(button).performClick();
		// The filter buttons show a PopupWindow rather than a dialog, so it is found through the
		// application's shadow as the one opened last.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		pick((GridView) popup.getContentView().findViewById(R.id.gv_tags), tag);
		// Picking a tag must close the popup; a popup still showing would mean the choice did not
		// register.
		assertFalse(popup.isShowing());
	}

	/** Taps the item of the grid whose text is label. */
	private static void pick(AdapterView<?> grid, String label) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (label.equals(String.valueOf(grid.getAdapter().getItem(i)))) {
				// The view argument is null because the adapter's click listener is expected to
				// need only the position; the id passed is the position as well.
				grid.performItemClick(null, i, i);
				return;
			}
		}
		// Failing with the missing label shows which tag text the screen did not offer, rather
		// than letting a wrong item be clicked.
		throw new AssertionError("no " + label);
	}

	/** Adds order bills of June 2024 paid from the balance. */
	private void addJuneOrders(int count) {
		// The bills go straight into the server's list, so this has to run before the screen loads
		// or the first page will not include them.
		JsonArray bills = server.list("bills");
		for (int i = 0; i < count; i++) {
			JsonObject bill = new JsonObject();
			bill.addProperty("uid", "10001");
			bill.addProperty("type_id", "1");
			// Codes run O20240620000 for i = 0 up to O20240620020 for i = 20 when count is 21.
			bill.addProperty("ordercode", String.format("O202406200%02d", i));
			bill.addProperty("amount", "-10.00");
			// Each bill is a minute later than the one before, so under newest-first ordering the
			// bill for i = 0 is always last.
			bill.addProperty("order_time", String.format("2024-06-20 08:%02d:00", i));
			bill.addProperty("payment_id", "2");
			bills.add(bill);
		}
	}

	@Test
	@Config(qualifiers = "h800dp")
	public void overviewShowsThePeriodAndItsFiltersReloadWithTheChoice() {
		addJuneOrders(21);
		UStatementListActivity overview = openOverview();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("2024-05-03", text(overview, R.id.tv_start));
		assertEquals("2024-06-20", text(overview, R.id.tv_end));
		// 23 orders are the 21 added plus the orders already in the server's data.
		assertEquals("(23笔)", text(overview, R.id.tv_order_count));
		assertEquals("充值金额", text(overview, R.id.tv_name2));
		assertEquals("¥ 700.00", text(overview, R.id.tv_amount2));
		// Only the first page of 20 rows is shown; the rest waits for load more.
		assertEquals(20, rows(overview).getAdapter().getCount());

		filter(overview, R.id.ll_time, "2024年06月");
		filter(overview, R.id.ll_type, "订单支付");
		waitForAnswers();
		// With a month chosen the period spans the whole month, 2024-06-01 to 2024-06-30, not just
		// the days that have bills.
		assertEquals("2024-06-30", text(overview, R.id.tv_end));
		// The month and type filters leave exactly the 21 added balance orders.
		assertEquals("(21笔)", text(overview, R.id.tv_order_count));
		assertEquals("2024-06-01", text(overview, R.id.tv_start));
		// Load more, at the end of the list, asks for the rest of the filtered bills.
		rows(overview).setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		// An upward drag from y 300 to 100 pulls past the bottom of the list; the one-second idle
		// afterwards lets the delayed work it posts run.
		drag(overview.findViewById(R.id.refresh_view), 300, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> rows(overview).getAdapter().getCount() > 20);
		assertEquals(21, rows(overview).getAdapter().getCount());
		// Row 20 is the oldest of the filtered bills, the one added with i = 0 at 08:00.
		assertEquals("O20240620000", text(row(rows(overview), 20), R.id.tv_code));

		filter(overview, R.id.ll_time, "全部");
		// Combining "全部" with the offline pay type leaves one bill from the server's own data.
		filter(overview, R.id.ll_pay_type, "线下支付");
		waitForAnswers();
		assertEquals(1, rows(overview).getAdapter().getCount());
		View only = row(rows(overview), 0);
		assertEquals("订单支付", text(only, R.id.tv_type));
		assertEquals("DD202405020003", text(only, R.id.tv_code));
		assertEquals("-80.00", text(only, R.id.tv_price));
		assertEquals("2024-05-03 10:00:00", text(only, R.id.tv_time));
		assertEquals("线下支付", text(only, R.id.tv_pay_type));
	}

	@Test
	public void detailsDrawerFiltersByTermTypeAndDatesAndResetClears() {
		UStatementListActivity overview = openOverview();
		overview.findViewById(R.id.tv_ustatementlist).performClick();
		UStatementDetaileActivity details = next(overview, UStatementDetaileActivity.class);
		GridView terms = (GridView) details.findViewById(R.id.gv_default_tags);
		GridView types = (GridView) details.findViewById(R.id.gv_type_tags);
		// All three must be ready: the two tag grids are filled from the same answer that fills
		// the four rows.
		waitFor(() -> terms.getAdapter() != null && types.getAdapter() != null && rows(details).getAdapter().getCount() == 4);

		details.findViewById(R.id.tv_screening).performClick();
		// Tag index 0 is "全部" and the months follow newest first, so index 2 is the second month.
		terms.getAdapter().getView(2, null, terms).findViewById(R.id.tv_tag).performClick(); // 2024年05月
		types.getAdapter().getView(1, null, types).findViewById(R.id.tv_tag).performClick(); // 订单支付
		TextView from = (TextView) details.findViewById(R.id.et_minprice);
		from.performClick();
		PopupWindow calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Back from the month it opens on (today's) to May 2024, whatever today is.
		for (int i = 0; i < 1200 && !"2024年5月".equals(text(calendar.getContentView(), R.id.tv_month)); i++) {
			calendar.getContentView().findViewById(R.id.tv_prev).performClick();
		}
		assertEquals("2024年5月", text(calendar.getContentView(), R.id.tv_month));
		GridView days = (GridView) calendar.getContentView().findViewById(R.id.gv_days);
		// Tapping 10 before 1 shows that the picker puts the earlier day in the from field
		// whatever the tap order.
		pick(days, "10");
		pick(days, "1");
		assertEquals("2024.05.01", from.getText().toString());
		assertEquals("2024.05.10", text(details, R.id.et_maxprice));

		details.findViewById(R.id.tv_sure).performClick();
		waitFor(() -> rows(details).getAdapter().getCount() == 1);
		assertEquals("DD202405020003", text(row(rows(details), 0), R.id.tv_code));
		// Chosen dates take precedence over the chosen month, so the period ends on the 10th, not
		// on the 31st.
		assertEquals("2024-05-10", text(details, R.id.tv_end));

		// Reset drops the picked term, type and dates.
		details.findViewById(R.id.tv_reset).performClick();
		assertEquals("", from.getText().toString());
		details.findViewById(R.id.tv_sure).performClick();
		// Back to all four rows proves that reset also cleared the term and type, not only the
		// dates.
		waitFor(() -> rows(details).getAdapter().getCount() == 4);
	}

	@Test
	public void noBillsShowsItsDialog() {
		// An empty list replaces any bills the server's data held, so the server answers with no
		// bill data at all.
		server.data().add("bills", new JsonArray());
		openFromMyTab(STATEMENTS, UStatementListActivity.class);
		// The dialog is shown only once the answer arrives, so the test waits for it instead of
		// reading it at once.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("没有账单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
