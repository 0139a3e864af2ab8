package com.garradex.cutting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.FastBoardCutActivity;
import com.garradex.activity.FastBoardCutSecondActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UMarketActivity;
import com.garradex.app.AppConfig;
import com.garradex.bean.UCuttingBean;
import com.garradex.util.ProductCache;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Logged in as the customer; opens the cutting screens the way the app does and reads their rows. */
public abstract class CuttingTestCase extends ServerTestCase {

	/** The quick cutting lists, opened from the customer's home by its promotion of action 16. */
	protected ActivityController<FastBoardCutActivity> openLists() {
		Intent toHome = login(CUSTOMER, CUSTOMER_PASSWORD);
		UBaseActivity home = Robolectric.buildActivity(UBaseActivity.class, toHome).setup().get();
		waitFor(() -> home.findViewById(R.id.sales3).getVisibility() == View.VISIBLE);
		allowRepeatTap();
		home.findViewById(R.id.iv_sales3_3).performClick();
		Intent toLists = next(home);
		assertEquals(FastBoardCutActivity.class.getName(), toLists.getComponent().getClassName());
		return Robolectric.buildActivity(FastBoardCutActivity.class, toLists).setup();
	}

	/** The detail of the list at this position of a grid (gv_mycutting, gv_work_cutting, gv_kind_cutting), tapped. */
	protected ActivityController<FastBoardCutSecondActivity> openDetail(FastBoardCutActivity lists, int grid, int position) {
		GridView gridView = lists.findViewById(grid);
		waitFor(() -> gridView.getAdapter().getCount() > position);
		if (grid == R.id.gv_mycutting) {
			gridView.getAdapter().getView(position, null, gridView).findViewById(R.id.ll_cutting).performClick();
		} else {
			shadowOf(gridView).performItemClick(position);
		}
		return openDetail(next(lists));
	}

	/** The market a tap in the detail opened, once it shows products. */
	protected static UMarketActivity openMarket(Intent intent) {
		UMarketActivity market = Robolectric.buildActivity(UMarketActivity.class, intent).setup().get();
		waitFor(() -> products(market).getAdapter() != null && products(market).getAdapter().getCount() > 0);
		return market;
	}

	protected static ListView products(UMarketActivity market) {
		return market.findViewById(R.id.lv_products);
	}

	/** The detail of a list as a tap on it opens it, once its visible page shows rows. */
	protected ActivityController<FastBoardCutSecondActivity> openDetail(Intent fromList) {
		ActivityController<FastBoardCutSecondActivity> detail = Robolectric.buildActivity(FastBoardCutSecondActivity.class, fromList).setup();
		waitFor(() -> page(detail.get()) != null && page(detail.get()).getAdapter().getCount() > 0);
		return detail;
	}

	/** The page (type tab) shown, or null before it is attached. */
	protected static View shownPage(FastBoardCutSecondActivity detail) {
		List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
		for (Fragment f : pages == null ? new ArrayList<Fragment>() : pages) {
			if (f != null && f.getUserVisibleHint() && f.getView() != null) {
				return f.getView();
			}
		}
		return null;
	}

	/** The rows of the page shown. */
	protected static ListView page(FastBoardCutSecondActivity detail) {
		View page = shownPage(detail);
		return page == null ? null : (ListView) page.findViewById(R.id.listview_order);
	}

	protected static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Each row as "group|product|quantity", the group only on a group's first row. */
	protected static String rows(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View r = row(list, i);
			String group = r.findViewById(R.id.rl_title).getVisibility() == View.VISIBLE ? text(r, R.id.tv_product_name_view) : "";
			s.append(group).append('|').append(text(r, R.id.tv_cutting_name)).append('|').append(text(r, R.id.tv_cutting_num)).append('\n');
		}
		return s.toString();
	}

	/** Runs what the main looper has queued (dialog buttons post their clicks). */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The market's sort, the lists' edit mode, the shown list's stage and tab states are process-wide; tests start without them. */
	@After
	public void resetCutting() {
		UCuttingBean.mSalesSorting = 0;
		UCuttingBean.mPriceSorting = 0;
		FastBoardCutActivity.needReload = false;
		UCuttingBean.stageType = "-1";
		UCuttingBean.is_edit = "-1";
		ProductCache.setRefreshing(false);
		AppConfig.getInstance().getCheckedById().clear();
		AppConfig.getInstance().getCheckedByTitle().clear();
	}
}
