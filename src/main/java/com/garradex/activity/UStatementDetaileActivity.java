/*
 * Shows a detailed bill statement with a filter drawer and filter popups. onCreate builds a
 * BillPresenter and a StatementFilter that shares it, then the views, a side drawer hosting
 * URechargeFragment, a pull-to-refresh list and a filter popup, and finally requests the first
 * page. Taps on filter icons store the tapped id in filter.button and open the popup with
 * filter.tags(). The popup reports choices to the filter, and the drawer returns queries through
 * submitQuery. The presenter answers through StatementView: showStatement fills the summary,
 * showFilters stores the choices the filter reads, showStatements fills the list, and the message
 * callbacks end the refresh.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.StatementAdapter;
import com.garradex.bean.UStatement;
import com.garradex.bean.UStatement.StatementList;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.presenter.BillPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.AppCleaner;
import com.garradex.util.FilterPopupWindow;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.StatementView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class UStatementDetaileActivity extends BaseActivity implements OnClickListener, RechargeSubmitCallback, StatementView {

	/**
	 * Set to this activity in onCreate before any init method passes it on.
	 */
	Context context;

	// 布局组件
	private TextView refundTotalText;
	private TextView refundCountText;
	private TextView orderCountText;
	private TextView orderTotalText;
	private TextView startTimeText;
	private TextView endTimeText;

	private PullableListView listView;
	private StatementAdapter adapter;
	private PullToRefreshLayout refreshLayout;

	private DrawerLayout drawerLayout;
	private FrameLayout drawerContent;
	private View lineView;

	// 业务处理类
	BillPresenter presenter;
	/**
	 * Shares the presenter, holds the id of the tapped filter button and the choices from
	 * showFilters, and receives popup selections.
	 */
	StatementFilter filter;

	// 布局组件初始化
	private void initViews(View view){
		// The filter popup is anchored to this line view.
		lineView = ((View)(ViewHolderUtil.findView(view, R.id.view_line)));
		startTimeText = ((TextView)ViewHolderUtil.findView(view, R.id.tv_start));
		endTimeText = ((TextView)ViewHolderUtil.findView(view, R.id.tv_end));
		orderTotalText = ((TextView)ViewHolderUtil.findView(view, R.id.tv_order_total));
		orderCountText = ((TextView)ViewHolderUtil.findView(view, R.id.tv_order_count));
		refundTotalText = ((TextView)ViewHolderUtil.findView(view, R.id.tv_refund_total));
		refundCountText = ((TextView)ViewHolderUtil.findView(view, R.id.tv_refund_count));

		ViewHolderUtil.findView(view, R.id.tv_screening).setOnClickListener(this);// 筛选
		ViewHolderUtil.findView(view, R.id.ll_time).setOnClickListener(this);// 筛选-图标-时间
		ViewHolderUtil.findView(view, R.id.ll_type).setOnClickListener(this);// 筛选-图标-类目
		ViewHolderUtil.findView(view, R.id.ll_pay_type).setOnClickListener(this);// 筛选-图标-支付方式
		// Back taps go to a separate listener that holds this activity.
		ViewHolderUtil.findView(view, R.id.back_btn).setOnClickListener(new StatementDetailCloseListener(this));
	}

	// 布局组件侧滑部分初始化
	private void initDrawer(View view){
		drawerLayout = ((DrawerLayout)ViewHolderUtil.findView(view, R.id.drawer_layout));
		drawerContent = ((FrameLayout)ViewHolderUtil.findView(view, R.id.drawer_content));
		URechargeFragment rechargeFragment = new URechargeFragment();
		// The fragment reports its queries to this activity, so they reach submitQuery.
		rechargeFragment.setFilterCallback(this);
		// commit only schedules the replacement; the fragment is attached later on the main
		// thread.
		getSupportFragmentManager().beginTransaction().replace(R.id.drawer_content, rechargeFragment).commit();
	}

	// 列表组件初始化
	private void initRefreshList(View view){
		refreshLayout = ((PullToRefreshLayout)ViewHolderUtil.findView(view, R.id.refresh_view));
		refreshLayout.setOnRefreshListener(new StatementDetailRefreshListener(this));
		listView = ((PullableListView)ViewHolderUtil.findView(view, R.id.iv_statement));
		listView.setRefresh(false);
		adapter = new StatementAdapter(context);
		listView.setAdapter(adapter);
	}

	// 列表筛选组件初始化
	private FilterPopupWindow filterPopup;

	private void initFilterPopup() {
		// The filter is the popup's item listener, so onCreate must create filter before this
		// runs.
		filterPopup = new FilterPopupWindow(context, 3);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setOnItemSelectedListener(filter);
	}

	/**
	 * The choices the last answer listed for the tapped filter.
	 */
	private List<String> buildTags() {
		return filter.tags();
	}

	@Override
	public void showLoading() {
		// Every result path ends the pull-to-refresh. It passes 0 here and in showStatementTip, and 1
		// in showMessage.
		refreshLayout.finishRefresh(0);
		refreshLayout.finishLoadMore(0);
		dismissLoading();
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showEmpty() {
		// 重新登陆
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		// logout opens the login screen and finishes this activity.
		logout();
	}

	@Override
	public void showStatement(UStatement.Statement statement) {
		// Dates are copied as they are; amounts get the 元 suffix and counts are wrapped, so an
		// order_count of 5 shows as "(5笔)".
		startTimeText.setText(statement.bill_start_time);
		endTimeText.setText(statement.bill_end_time);

		orderTotalText.setText(statement.order_total_price + "元");
		orderCountText.setText("(" + statement.order_count + "笔)");

		refundTotalText.setText(statement.chargeback_total_price + "元");
		refundCountText.setText("(" + statement.chargeback_count + "笔)");
	}

	@Override
	public void showBillAmounts(List<UStatement.BillAmount> list) {

	}

	/**
	 * Set back to 1 by showStatements whenever a result is not a load-more.
	 */
	int pageIndex = 1;

	@Override
	public void showFilters(UStatement statement) {
		// tags() reads these choices, so what the popups list depends on the last presenter
		// answer.
		filter.choices = statement;
	}
	
	@Override
	public void showStatements(boolean isLoadMore, List<StatementList> list) {
		// Each result replaces the adapter list. When isLoadMore is true the list scrolls on by
		// one item; otherwise pageIndex goes back to 1.
		adapter.setList(list);
		if (isLoadMore) {
			listView.smoothScrollByOffset(1);
		}else{
			pageIndex = 1;
		}
	}

	//注销
	private void logout() {
		// 重新登陆
		Intent intent = new Intent(context, LoginActivity.class);
		// The login flags and token are cleared first, then the singletons, then the saved profile
		// strings.
		PrefKeys.loggedIn = false;
		PrefUtils.putBoolean(context, PrefKeys.LOGIN_STATE, false);
		PrefUtils.putString(context, PrefKeys.TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();

		PrefUtils.putString(context, PrefKeys.USER_ID, "");
		PrefUtils.putString(context, PrefKeys.USER_NAME, "");
		PrefUtils.putString(context, PrefKeys.MOBILE, "");
		PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(context, PrefKeys.SHOP_ID, "");
		PrefUtils.putString(context, PrefKeys.SHOP_NAME, "");
		PrefUtils.putString(context, PrefKeys.ADDRESS, "");
		PrefUtils.putString(context, PrefKeys.AVATAR, "");
		startActivity(intent);
		// The login screen starts before this activity finishes, so back does not return here.
		finish();
	}

	@Override
	public void submitQuery(String type, String start, String end, String orderId) {
		// load takes the type after the dates, so the filter's arguments are reordered. The
		// drawer call comes after the load is requested.
		filter.load(start, end, type, orderId);
		drawerLayout.closeDrawers();
	}

	@Override
	public void showToast(String str) {
		showLoading(str);
	}

	@Override
	public void showMessage(String msg) {
		// The error path passes 1 where the success paths pass 0, and also closes the loading
		// dialog before showing the tip.
		refreshLayout.finishRefresh(1);
		refreshLayout.finishLoadMore(1);
		dismissLoading();
		showTip(msg);
	}

	@Override
	public void showStatementTip(String str) {
		refreshLayout.finishRefresh(0);
		// Only the refresh is ended here; a pending load-more is left running.
		showTip(str);
	}

	@Override
	public void showStatementNotice(String msg) {
		// A single confirm button, handled by StatementDetailClickListener, closes the notice.
		new AlertDialogBuilder(context)
		.builder().setTitle("提示")
		.setMessage(msg)
		.setPositiveButton("确定", new StatementDetailClickListener(this))
		.show();
	}

	@Override
	public void onClick(View v) {
		// The id is stored before the switch for every tap, including the drawer button, so tags()
		// and a later popup selection know which filter was tapped.
		filter.button = v.getId();
		switch (v.getId()) {
		// 筛选
		case R.id.tv_screening:
			// 显示侧滑筛选列表
			drawerLayout.openDrawer(drawerContent);
			break;
		// 筛选-图标-时间
		case R.id.ll_time:
			// 显示列表PopupWindow
			filterPopup.show(lineView, buildTags());
			break;
		// 筛选-图标-类目
		case R.id.ll_type:
			// 显示列表PopupWindow
			filterPopup.show(lineView, buildTags());
			break;
		// 筛选-图标-支付方式
		case R.id.ll_pay_type:
			// 显示列表PopupWindow
			filterPopup.show(lineView, buildTags());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = View.inflate(this, R.layout.activity_ustatementdetaile, null);
		setContentView(rootView);
		context = this;

		// Order matters: the filter takes the presenter, and initFilterPopup needs the filter.
		presenter = new BillPresenter(this);
		filter = new StatementFilter(presenter, context);

		// 布局组件初始化
		initViews(rootView);

		// 布局组件侧滑部分初始化
		initDrawer(rootView);

		// 列表组件初始化
		initRefreshList(rootView);

		// 列表筛选组件初始化
		initFilterPopup();

		// 业务处理
		presenter.loadBills(20, false, context,"", "", "1", "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes at once and returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
