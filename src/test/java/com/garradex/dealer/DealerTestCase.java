package com.garradex.dealer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.garradex.ServerTestCase;
import com.garradex.activity.BBaseActivity;
import com.garradex.app.PrefKeys;

import org.junit.After;
import org.robolectric.Robolectric;

/** Logs in as the dealer and opens the home the login screen starts. */
public abstract class DealerTestCase extends ServerTestCase {

	protected BBaseActivity home;

	protected BBaseActivity openHome() {
		Intent intent = login(DEALER, DEALER_PASSWORD);
		home = Robolectric.buildActivity(BBaseActivity.class, intent).setup().get();
		return home;
	}

	/** Taps the view with this id on the home and lets the fragment switch run. */
	protected void tap(int id) {
		allowRepeatTap();
		home.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The tab fragment of this type, or null before its tab was first opened. */
	protected <T extends Fragment> T tab(Class<T> type) {
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		return null;
	}

	/** The tabs' paging flags are process-wide; tests start without them. */
	@After
	public void resetPaging() {
		PrefKeys.refreshing = false;
		PrefKeys.loadingMore = false;
		PrefKeys.noMoreData = false;
		PrefKeys.isLoadingMore = false;
		PrefKeys.isLastPage = false;
	}

	protected static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}
}
