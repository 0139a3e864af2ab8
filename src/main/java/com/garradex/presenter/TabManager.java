package com.garradex.presenter;

import android.support.v4.app.FragmentManager;

import com.garradex.activity.UBaseActivity;
import com.garradex.model.UFragmentModel;
import com.garradex.view2.FragmentSwitcher;

/**
 * The customer home's four tabs: shows a tab's fragment and recolours the bottom bar.
 */
public class TabManager {

	private final UBaseActivity activity;
	private final FragmentSwitcher switcher;

	public TabManager(UBaseActivity activity, FragmentManager manager) {
		this.activity = activity;
		this.switcher = new UFragmentModel(manager);
	}

	public void selectTab(int index) {
		switcher.showFragmentItem(index);
		activity.highlightTab(index);
	}

	/** Redraws the message badge of the tab on show (a notice arrived). */
	public void refresh() {
		switcher.refreshShownTabBadge();
	}
}
