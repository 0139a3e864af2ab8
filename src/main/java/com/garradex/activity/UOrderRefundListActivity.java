/*
 * Lists the user's refunds, with pull-to-refresh, load-more and a search box. onCreate binds the
 * views, creates a RefundListPresenter and requests the first load with 20 and false. Results
 * arrive through RefundListView callbacks: showRefunds and showLoadedRefunds replace the adapter's
 * data. Meanwhile showLoading, showMessage and showHint close the refresh layout's pull or
 * load-more indicator. Refresh gestures, search edits and taps on a refund go to listener classes
 * that receive this activity. An expired login clears the session and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.garradex.adapter.RefundListAdapter;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.URefundOrder.Refund;
import com.garradex.presenter.RefundListPresenter;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.RefundListView;
import com.garradex.widget.EditTextWithDel;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;
import com.lamzuan.u.R;

import java.util.List;

public class UOrderRefundListActivity extends BaseActivity implements RefundListView{

	/**
	 * Assigned in onCreate before initList, which needs it to build the adapter.
	 */
	Context context;
	private RefundListAdapter adapter;
	private PullableListView listView;
	private PullToRefreshLayout refreshLayout;
	RefundListPresenter presenter;
	/**
	 * The page counter starts at 1, and showLoadedRefunds sets it back to 1 when isLoadMore is
	 * false.
	 */
	int page = 1;

	/**
	 * Every edit in the search field is passed to SearchTextWatcher, which holds this activity.
	 */
	private void bindViews(View parent) {
		ViewHolderUtil.findView(parent, R.id.back_btn).setOnClickListener(new ListBackClickListener(this));
		((EditTextWithDel) ViewHolderUtil.findView(parent, R.id.et_search))
				.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * Pull gestures go to RefreshListener and taps on a row go to RefundSelectListener; both
	 * receive this activity.
	 */
	private void initList(View parent) {
		refreshLayout = ViewHolderUtil.findView(parent, R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		listView = ViewHolderUtil.findView(parent, R.id.lv_refund_list);
		adapter = new RefundListAdapter(context, new RefundSelectListener(this));
		listView.setAdapter(adapter);
	}

	/**
	 * Empties the same stored session fields as the other screens, starts LoginActivity and
	 * finishes this one so Back cannot return to it.
	 */
	private void logoutToLogin() {
		Intent intent = new Intent(context, LoginActivity.class);
		PrefKeys.isLoggedIn = false;
		PrefUtils.putBoolean(context, PrefKeys.KEY_AUTO_LOGIN, false);
		PrefUtils.putString(context, PrefKeys.KEY_TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(context, PrefKeys.KEY_USER_NAME, "");
		PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_TYPE, "");
		PrefUtils.putString(context, PrefKeys.KEY_UID, "");
		PrefUtils.putString(context, PrefKeys.KEY_ENTERPRISE_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_MEMBER_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_PHONE, "");
		PrefUtils.putString(context, PrefKeys.KEY_NICKNAME, "");
		startActivity(intent);
		finish();
	}

	@Override
	public void showLoading() {
		// Both the refresh and the load-more indicators are closed with code 0, so the layout is
		// reset whichever gesture started the load.
		refreshLayout.finishRefresh(0);
		refreshLayout.finishLoadMore(0);
		dismissLoading();
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showEmpty() {
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		logoutToLogin();
	}

	@Override
	public void showRefunds(List<Refund> refunds) {
		adapter.setRefunds(refunds);
	}

	@Override
	public void showLoadedRefunds(boolean isLoadMore, List<Refund> refunds) {
		// The adapter's data is replaced, not extended. When isLoadMore is true the list moves by
		// one item; otherwise the page resets and the list jumps to the top.
		adapter.setRefunds(refunds);
		if (isLoadMore) {
			listView.smoothScrollByOffset(1);
		} else {
			// A non-load-more result counts as a fresh first page, so the counter goes back to 1
			// here.
			page = 1;
			listView.smoothScrollToPositionFromTop(0, 0);
		}
	}

	@Override
	public void showToast(String title) {
		showLoading(title);
	}

	@Override
	public void showMessage(String hint) {
		// Shows the message and closes only the refresh indicator, with code 1 rather than the 0
		// used by showLoading and showHint.
		Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
		dismissLoading();
		refreshLayout.finishRefresh(1);
	}

	@Override
	public void showHint(String hint) {
		// Closes only the load-more indicator and leaves the refresh indicator and the loading
		// state as they are.
		Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
		refreshLayout.finishLoadMore(0);
	}

	@Override
	public void showNoRefunds() {
		// Only a toast is shown; the adapter keeps whatever refunds it already held.
		Toast.makeText(context, "您还没有退单！！！", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View parent = View.inflate(this, R.layout.activity_uorder_refundlist, null);
		setContentView(parent);
		context = this;
		// The presenter receives both the view and the context, and it is created before the
		// listeners that can call into it are bound.
		presenter = new RefundListPresenter(this, context);
		bindViews(parent);
		initList(parent);
		presenter.loadRefunds(20, false);
	}

	/**
	 * Back finishes the activity and consumes the key; other keys fall through to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
