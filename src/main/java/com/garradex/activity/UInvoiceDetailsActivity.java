/*
 * Shows one invoice's details as a passive view driven by InvoiceDetailsPresenter. onCreate builds
 * the screen and adapter, then asks the presenter to load, and the presenter pushes results back
 * through the InvoiceView callbacks. The invoice id comes from the launching intent's "InvoiceId"
 * extra. Code lines fill one text view, items fill a list adapter, and actions become buttons in a
 * bottom bar that can be hidden. A confirmed invoice triggers a fresh load. An expired login wipes
 * the stored session data and returns to the login screen.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.InvoiceDetailsAdapter;
import com.garradex.app.PrefKeys;
import com.garradex.app.AppConfig;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UInvoiceDetails.Item;
import com.garradex.bean.UOrderDetails.ActionList;
import com.garradex.presenter.InvoiceDetailsPresenter;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.InvoiceView;
import com.lamzuan.u.R;

import java.util.List;

public class UInvoiceDetailsActivity extends BaseActivity implements InvoiceView {

	/**
	 * Holds this activity itself; it is set in onCreate before any view or presenter call uses it.
	 */
	Context context;
	InvoiceDetailsPresenter presenter;

	private TextView codeText;
	private LinearLayout bottomLayout;
	private LinearLayout actionLayout;
	private ListView detailsList;
	private InvoiceDetailsAdapter detailsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_uinvoice_details, null);
		setContentView(contentView);
		context = this;
		presenter = new InvoiceDetailsPresenter(this);
		initViews(contentView);
		initList(contentView);
		// Runs last because the presenter's callbacks write into codeText, bottomLayout,
		// actionLayout and detailsAdapter, which must already exist.
		presenter.loadDetails(context);
	}

	private void initViews(View contentView) {
		ViewHolderUtil.findView(contentView, R.id.back_btn).setOnClickListener(new InvoiceDetailsBackListener(this));
		
		codeText = (TextView) ViewHolderUtil.findView(contentView, R.id.tv_code);
		bottomLayout = (LinearLayout) ViewHolderUtil.findView(contentView, R.id.ll_bottom);
		actionLayout = (LinearLayout) ViewHolderUtil.findView(contentView, R.id.ll_action);
	}

	private void initList(View contentView) {
		detailsList = (ListView) ViewHolderUtil.findView(contentView, R.id.lv_details);
		detailsAdapter = new InvoiceDetailsAdapter(context);
		detailsList.setAdapter(detailsAdapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key just finishes this activity and reports the event as handled; every other
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * Ends the session by clearing the in-memory and stored logged-in flag, the token and the cart
	 * and notice singletons. It then blanks eight stored profile fields before opening the login
	 * screen and finishing this one, so back does not return here.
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
		// Clears any base-class loading indicator rather than showing one.
		dismissLoading();
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showEmpty() {
		// An empty result is treated as an expired login: the toast says the login has lapsed and
		// asks to log in again, then the session is wiped.
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		logout();
	}

	@Override
	public void showInvoiceCodes(List<Item> items) {
		// Clearing first, and adding a newline only once text exists, puts one label：value pair on
		// each line with no leading or trailing break. For example, two items give "A：1\nB：2", and
		// an empty list leaves the view blank.
		codeText.setText("");
		for (Item item : items) {
			if (codeText.length() > 0) codeText.append("\n");
			codeText.append(item.label + "：" + item.value);
		}
	}

	@Override
	public void showToast(String text) {
		// The text goes to the base class's showLoading, so notices appear through the loading
		// display.
		showLoading(text);
	}

	@Override
	public void showInvoiceItems(List<Item> items) {
		detailsAdapter.setData(items);
	}

	@Override
	public void showMessage(String message) {
		showTip(message);
	}

	@Override
	public void showActions(List<ActionList> actions) {
		// The bar is made visible again on every call, because hideActions may have hidden
		// it. Padding is in pixels, not dp.
		bottomLayout.setVisibility(View.VISIBLE);
		actionLayout.setPadding(30, 30, 30, 30);
		actionLayout.removeAllViews();
		for (ActionList action : actions) {
			// Each action gets its own inflated button view; inflating with a null parent means
			// the XML root's layout params are not applied.
			View actionView = LayoutInflater.from(context).inflate(R.layout.view_order_action_button, null);
			Button actionButton = (Button) ViewHolderUtil.findView(actionView, R.id.btn_action);
			actionButton.setText(action.title);
			actionButton.setTextColor(Color.parseColor("#565656"));
			actionButton.setBackgroundResource(R.drawable.order_pay_btn_normal);
			// Each listener keeps its own action, so every button acts on its own entry.
			actionButton.setOnClickListener(new InvoiceDetailsActionListener(this, action));
			actionLayout.addView(actionView);
		}
	}
	
	@Override
	public String getInvoiceId() {
		// Returns null when the launching intent has no "InvoiceId" extra.
		return getIntent().getStringExtra("InvoiceId");
	}

	@Override
	public void hideActions() {
		// GONE also frees the bar's space; only showActions makes it visible again.
		bottomLayout.setVisibility(View.GONE);
	}

	@Override
	public void onConfirmFailed() {
		showTip("确认发票失败");
	}

	@Override
	public void onConfirmSucceeded() {
		showTip("确认发票成功");
		// Reloads so the presenter pushes the invoice's codes, items and actions again after the
		// confirmation.
		presenter.loadDetails(context);
	}

}
