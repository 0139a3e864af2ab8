/*
 * Customer account tab. onCreateView inflates the layout, creates the menu presenter with a
 * login-state listener, binds the views and shows the user. The nickname, company and phone are
 * reread from preferences whenever the tab is created, resumed or unhidden. Each of those
 * refreshes also asks the presenter to check the login state and sets the tab badge.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.adapter.MySelfMenuAdapter;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.presenter.MySelfMenuPresenter;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

/**
 * The customer's "my" tab: the logged-in user, the way to the orders, and a menu of the other
 * screens of the account.
 */
public class UMySelfFragment extends Fragment {

	/**
	 * Set to the host activity in onCreateView; the views, presenter and preference reads all use
	 * it after that.
	 */
	Context context;

	private TextView nicknameText;
	private TextView companyText;
	private TextView phoneText;
	private ListView menuListView;

	MySelfMenuAdapter menuAdapter;
	MySelfMenuPresenter menuPresenter;

	private void bindViews(View view) {
		nicknameText = (TextView) ViewHolderUtil.findView(view, R.id.tv_nickname);
		companyText = (TextView) ViewHolderUtil.findView(view, R.id.tv_company);
		phoneText = (TextView) ViewHolderUtil.findView(view, R.id.tv_phone);
		// 我的订单
		ViewHolderUtil.findView(view, R.id.rl_order).setOnClickListener(new MySelfOrderClickListener(this));
		// 菜单
		menuListView = (ListView) ViewHolderUtil.findView(view, R.id.lv_menu);
		// The menu rows are the presenter's fixed MENU_TITLES, and taps go to
		// MySelfItemClickListener.
		menuAdapter = new MySelfMenuAdapter(context, MySelfMenuPresenter.MENU_TITLES, new MySelfItemClickListener(this));
		menuListView.setAdapter(menuAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_umyself, container, false);
		context = getActivity();
		// The presenter is created before showUser runs, because showUser calls checkLoginState on
		// it.
		menuPresenter = new MySelfMenuPresenter(context, new MySelfLoginStateListener(this));
		bindViews(rootView);
		showUser();
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A fragment switched with hide/show does not get onResume, so the user is refreshed here
		// when the tab is shown again.
		if (!hidden) {
			showUser();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		showUser();
	}

	/** Shows the logged-in user as login saved it. */
	void showUser() {
		nicknameText.setText(PrefUtils.getString(context, PrefKeys.KEY_NICKNAME, ""));
		companyText.setText(PrefUtils.getString(context, PrefKeys.KEY_COMPANY_NAME, ""));
		phoneText.setText(PrefUtils.getString(context, PrefKeys.KEY_PHONE, ""));
		menuPresenter.checkLoginState();
		// The tab's badge: the unread notices.
		UBaseActivity.updateMyselfBadge(String.valueOf(NoticeManager.getInstance().getNotices("0").size()));
	}

	/**
	 * Opens the customer's order list from the host activity.
	 */
	public void openOrders() {
		startActivity(new Intent(context, UOrderListActivity.class));
	}
}
