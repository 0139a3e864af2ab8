/*
 * Lists the user's invoices with pull-to-refresh, driven by InvoiceListLoader through the
 * InvoiceListView callbacks. Loading starts in onResume rather than onCreate, so the list is
 * requested again every time the screen comes to the foreground. Back, create, refresh, row and
 * dialog clicks go to small listener classes that receive this activity. Results replace the
 * adapter's data. Failures close the pull indicators and show a tip, and an expired login sends
 * the user back to the login screen.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.garradex.adapter.InvoiceListAdapter;
import com.garradex.app.PrefKeys;
import com.garradex.app.AppConfig;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UInvoice.Invoice;
import com.garradex.presenter.InvoiceListLoader;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.InvoiceListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;
import com.lamzuan.u.R;

import java.util.List;

public class UInvoiceListActivity extends BaseActivity implements InvoiceListView {

	Context context;
	InvoiceListLoader presenter;

	/**
	 * Set back to 1 whenever a result that is not a load-more arrives; nothing in this class
	 * advances it.
	 */
	int pageNumber = 1;

	private PullToRefreshLayout refreshLayout;
	private PullableListView invoiceList;
	private InvoiceListAdapter invoiceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_uinvoicelist, null);
		setContentView(contentView);
		context = this;
		presenter = new InvoiceListLoader(this);
		initClicks(contentView);
		// No load starts here; onResume, which follows onCreate, sends the first request.
		initList(contentView);
	}

	private void initClicks(View contentView) {
		ViewHolderUtil.findView(contentView, R.id.back_btn).setOnClickListener(new InvoiceListBackListener(this));
		ViewHolderUtil.findView(contentView, R.id.btn_create).setOnClickListener(new InvoiceListAddListener(this));
	}

	private void initList(View contentView) {
		refreshLayout = (PullToRefreshLayout) ViewHolderUtil.findView(contentView, R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new InvoiceListRefreshListener(this));
		invoiceList = (PullableListView) ViewHolderUtil.findView(contentView, R.id.lv_invoice);
		invoiceAdapter = new InvoiceListAdapter(context, new InvoiceListItemClickListener(this));
		invoiceList.setAdapter(invoiceAdapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Wipes the session the same way UInvoiceDetailsActivity.logout does, then replaces this
	 * screen with the login screen so back cannot return to it.
	 */
	private void logout() {
		Intent intent = new Intent(context, LoginActivity.class);
		PrefKeys.loggedIn = false;
		PrefUtils.putBoolean(context, PrefKeys.KEY_LOGGED_IN, false);
		PrefUtils.putString(context, PrefKeys.KEY_TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(context, PrefKeys.KEY_USER_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_NAME, "");
		PrefUtils.putString(context, PrefKeys.KEY_PHONE, "");
		PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(context, PrefKeys.KEY_SHOP_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_SHOP_NAME, "");
		PrefUtils.putString(context, PrefKeys.KEY_ADDRESS, "");
		PrefUtils.putString(context, PrefKeys.KEY_AVATAR, "");
		startActivity(intent);
		finish();
	}

	@Override
	public void showLoading() {
		// Closes both pull indicators with state 0, unlike the 1 that showMessage passes after a
		// failed request, and then clears any base-class loading indicator.
		refreshLayout.finishRefresh(0);
		refreshLayout.finishLoadMore(0);
		dismissLoading();
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showEmpty() {
		// An empty result is treated as an expired login: the toast asks the user to log in again,
		// then the session is wiped.
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		logout();
	}

	@Override
	public void showInvoices(boolean isLoadMore, List<Invoice> invoices) {
		// The adapter gets the whole list the loader passes. On load-more the list scrolls one
		// item further, while a fresh result resets pageNumber to 1.
		invoiceAdapter.setData(invoices);
		if (isLoadMore) {
			invoiceList.smoothScrollByOffset(1);
		} else {
			pageNumber = 1;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including each return from another screen.
		presenter.refresh(context, 20, false);
	}

	@Override
	public void showToast(String notice) {
		// The text goes to the base class's showLoading, so notices appear through the loading
		// display.
		showLoading(notice);
	}

	@Override
	public void showMessage(String message) {
		// A failed request also ends both pull indicators so neither stays open.
		refreshLayout.finishRefresh(1);
		refreshLayout.finishLoadMore(1);
		dismissLoading();
		showTip(message);
	}

	@Override
	public void showInvoiceNotice(String message) {
		// Shows a modal alert titled "提示" (notice) with a single "确定" (OK) button whose listener
		// receives this activity.
		new AlertDialogBuilder(context).builder().setTitle("提示").setMessage(message).setPositiveButton("确定", new InvoiceListNoopClickListener(this)).show();
	}

	@Override
	public void showInvoiceTip(String message) {
		showTip(message);
	}

}
