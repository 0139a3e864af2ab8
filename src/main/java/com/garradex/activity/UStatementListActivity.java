/*
 * Shows the statement summary screen: bill totals, three bill amounts, a filtered pull-to-refresh
 * list, and links to the detail and recharge screens. onCreate builds a BillPresenter and a
 * StatementFilter that shares it, binds the views, list and filter popup, and requests the first
 * page; onResume then asks the filter to reload. Taps on the time, type and pay-type icons store
 * the tapped id in filter.button and open the popup with filter.tags(), and the popup reports
 * choices to the filter. The presenter answers through StatementView: showStatement and
 * showBillAmounts fill the header, showFilters stores the choices, showStatements fills the list,
 * and the message callbacks end the refresh.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

public class UStatementListActivity extends BaseActivity implements OnClickListener, StatementView {

	/**
	 * Set to this activity in onCreate before the init methods and the filter receive it.
	 */
	Context context;

	// 布局组件
	private TextView refundTotalText;
	private TextView refundCountText;
	private TextView orderCountText;
	private TextView orderTotalText;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView name1Text;
	private TextView amount1Text;
	private TextView name2Text;
	private TextView amount2Text;
	private TextView name3Text;
	private TextView amount3Text;

	private PullableListView listView;
	private StatementAdapter adapter;
	private PullToRefreshLayout refreshLayout;
	private View lineView;

	// 业务处理类
	BillPresenter presenter;
	/**
	 * Shares the presenter, records which filter button was tapped, keeps the choices from
	 * showFilters and receives popup selections.
	 */
	StatementFilter filter;

	// 布局组件初始化
	private void initViews(View view) {
		// The filter popup is anchored to this line view.
		lineView = ((View) (ViewHolderUtil.findView(view, R.id.view_line)));

		startTimeText = ((TextView) ViewHolderUtil.findView(view, R.id.tv_start));
		endTimeText = ((TextView) ViewHolderUtil.findView(view, R.id.tv_end));
		orderTotalText = ((TextView) ViewHolderUtil.findView(view, R.id.tv_order_total));
		orderCountText = ((TextView) ViewHolderUtil.findView(view, R.id.tv_order_count));
		refundTotalText = ((TextView) ViewHolderUtil.findView(view, R.id.tv_refund_total));
		refundCountText = ((TextView) ViewHolderUtil.findView(view, R.id.tv_refund_count));
		name1Text = ((TextView) ViewHolderUtil.findView(view, R.id.tv_name1));
		amount1Text = ((TextView) ViewHolderUtil.findView(view, R.id.tv_amount1));
		name2Text = ((TextView) ViewHolderUtil.findView(view, R.id.tv_name2));
		amount2Text = ((TextView) ViewHolderUtil.findView(view, R.id.tv_amount2));
		name3Text = ((TextView) ViewHolderUtil.findView(view, R.id.tv_name3));
		amount3Text = ((TextView) ViewHolderUtil.findView(view, R.id.tv_amount3));

		ViewHolderUtil.findView(view, R.id.ll_time).setOnClickListener(this);// 筛选-时间
		ViewHolderUtil.findView(view, R.id.ll_type).setOnClickListener(this);// 筛选-类目
		ViewHolderUtil.findView(view, R.id.ll_pay_type).setOnClickListener(this);// 筛选-支付方式
		ViewHolderUtil.findView(view,  R.id.tv_ustatementlist).setOnClickListener(this);// 对账详情
		ViewHolderUtil.findView(view, R.id.tv_recharge).setOnClickListener(this);// 充值
		// Back taps go to a separate listener that holds this activity.
		ViewHolderUtil.findView(view, R.id.back_btn).setOnClickListener(new StatementListCloseListener(this));
	}

	// 列表组件初始化
	private void initRefreshList(View view) {
		refreshLayout = ((PullToRefreshLayout) ViewHolderUtil.findView(view, R.id.refresh_view));
		// Pull events go to a listener that holds this activity.
		refreshLayout.setOnRefreshListener(new StatementListRefreshListener(this));
		listView = ((PullableListView) ViewHolderUtil.findView(view, R.id.iv_statement));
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
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		// logout opens the login screen and finishes this activity.
		logout();
	}

	@Override
	public void showStatement(UStatement.Statement statement) {
		startTimeText.setText(statement.bill_start_time);
		endTimeText.setText(statement.bill_end_time);

		// Amounts get the 元 suffix and counts are wrapped, so a chargeback_count of 2 shows as
		// "(2笔)".
		orderTotalText.setText(statement.order_total_price + "元");
		orderCountText.setText("(" + statement.order_count + "笔)");

		refundTotalText.setText(statement.chargeback_total_price + "元");
		refundCountText.setText("(" + statement.chargeback_count + "笔)");
	}

	@Override
	public void showBillAmounts(List<UStatement.BillAmount> list) {
		// Indexes 0 to 2 are read directly, so the list needs at least three entries; a shorter
		// list throws IndexOutOfBoundsException and entries past the third are not shown.
		name1Text.setText(list.get(0).name);
		// Each amount is prefixed with "¥ ", so an amount of 30 shows as "¥ 30".
		amount1Text.setText("¥ " + list.get(0).amount);
		name2Text.setText(list.get(1).name);
		amount2Text.setText("¥ " + list.get(1).amount);
		name3Text.setText(list.get(2).name);
		amount3Text.setText("¥ " + list.get(2).amount);
	}

	/**
	 * Set back to 1 by showStatements whenever a result is not a load-more.
	 */
	int pageIndex = 1;

	@Override
	public void showFilters(UStatement statement) {
		// tags() reads these choices, so each popup lists what the last presenter answer held.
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

	// 注销
	private void logout() {
		// 重新登陆
		Intent intent = new Intent(context, LoginActivity.class);
		// The login flags and token are cleared first, then the cart and notice singletons, then
		// the saved profile strings.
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
		// Only the refresh is ended here; a pending load-more is left running.
		refreshLayout.finishRefresh(0);
		showTip(str);
	}

	@Override
	public void showStatementNotice(String msg) {
		// A single confirm button, handled by StatementListClickListener, closes the notice.
		new AlertDialogBuilder(context)
		.builder().setTitle("提示")
		.setMessage(msg)
		.setPositiveButton("确定", new StatementListClickListener(this))
		.show();
	}

	@Override
	public void onClick(View v) {
		// The id is stored for every tap, including the detail and recharge links, so tags() and a
		// later selection know which filter was tapped.
		filter.button = v.getId();
		switch (v.getId()) {
		// 筛选-时间
		case R.id.ll_time:
			// 列表PopupWindow
			filterPopup.show(lineView, buildTags());
			break;
		// 筛选-类目
		case R.id.ll_type:
			// 列表PopupWindow
			filterPopup.show(lineView, buildTags());
			break;
		// 筛选-支付方式
		case R.id.ll_pay_type:
			// 列表PopupWindow
			filterPopup.show(lineView, buildTags());
			break;
		// 对账详情
		case R.id.tv_ustatementlist:
			// The detail screen builds its own presenter and filter and loads its own first page.
			startActivity(new Intent(this, UStatementDetaileActivity.class));
			break;
		// 充值
		case R.id.tv_recharge:
			startActivity(new Intent(this, UStatementRechargeActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = View.inflate(this, R.layout.activity_ustatementlist, null);
		setContentView(rootView);
		context = this;

		// Order matters: the filter takes the presenter, and initFilterPopup needs the filter.
		presenter = new BillPresenter(this);
		filter = new StatementFilter(presenter, context);

		// 布局组件初始化
		initViews(rootView);

		// 列表组件初始化
		initRefreshList(rootView);

		// 列表筛选组件初始化
		initFilterPopup();

		// 业务处理
		presenter.loadBills(20, false, context, "", "", "1", "");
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

	/**
	 * 初始化数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this request is sent on first start as well.
		// Later it reloads the figures, with the chosen filter, each time the screen returns to the
		// front.
		filter.reload();
	}

}
