/*
 * Opens the dealer home, whose first tab is the dashboard, and checks its monthly, territory and
 * product lists and the territory pie chart against figures that follow from the server's orders.
 * The text helper builds a row view from a list's adapter and reads one text view inside it.
 */
package com.garradex.dealer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.activity.BMainFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.lamzuan.u.R;

import org.junit.Test;

/** The dashboard: monthly sales, sales by territory and by product, from the dealer's orders. */
public class DashboardTest extends DealerTestCase {

	private static String text(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void figuresComeFromTheOrders() {
		openHome();
		View page = tab(BMainFragment.class).getView();
		ListView monthly = (ListView) page.findViewById(R.id.lv_monthly);
		ListView territory = (ListView) page.findViewById(R.id.lv_territory);
		ListView product = (ListView) page.findViewById(R.id.lv_product);
		// Both lists load asynchronously. The product list is read afterwards without a wait of
		// its own.
		waitFor(() -> rows(monthly) == 2 && rows(territory) == 2);

		// May: orders 2 (confirmed) and 3 (done); June: the new orders 1, 4 and 5.
		assertEquals("5月", text(monthly, 0, R.id.name_text_count));
		assertEquals("554.00元  / 2笔", text(monthly, 0, R.id.total_text_count));
		assertEquals("100.0%", text(monthly, 0, R.id.proportion_count));
		assertEquals("1299.40元  / 3笔", text(monthly, 1, R.id.total_text_count));
		assertEquals("0.0%", text(monthly, 1, R.id.proportion_count));

		assertEquals("湖南", text(territory, 0, R.id.name_text_count));
		// The two territory totals add up to 1853.40, the same as the two monthly totals (554.00 +
		// 1299.40). So this territory holds 1853.40 − 1317.40 = 536.00, and 536.00 / 1853.40 gives
		// 28.9%.
		assertEquals("28.9%", text(territory, 0, R.id.proportion_count));
		assertEquals("1317.40元  / 4笔", text(territory, 1, R.id.total_text_count));
		PieChart pie = (PieChart) page.findViewById(R.id.pie_territory);
		// The pie slices are whole numbers. 28.9% becomes 29, and the other territory's 1317.40 /
		// 1853.40 = 71.08% becomes 71.
		assertEquals(29f, pie.getData().getDataSet().getEntries().get(0).getVal(), 0);
		assertEquals(71f, pie.getData().getDataSet().getEntries().get(1).getVal(), 0);
		assertEquals(5, rows(product));
		assertEquals("净味乳胶漆 5L", text(product, 0, R.id.name_text_count));
	}
}
