/*
 * Lets the user choose a payment method for an order and pay it. onCreate reads the "OrderId" and
 * "total" extras, creates a PayManager and a PayTypePresenter, and asks the presenter for the pay
 * types. onRestart asks again whenever the screen comes back. showPayTypes builds one radio button
 * per type and tells the presenter which type is checked. The presenter answers with
 * showOnlinePayItems, showBalancePayItem, showOfflinePayItem or showPayTypeUnavailable, and each
 * of these replaces the content of itemLayout. The startOnlinePay, startBalancePay and
 * startOfflinePay callbacks pass orderId to PayManager. Results come back through onPayOrder
 * (Alipay), onWechatOrder, onSuccess, onPayError and onError.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UPayType;
import com.garradex.bean.UPayType.Items;
import com.garradex.pay.AlipayTask;
import com.garradex.pay.PayManager;
import com.garradex.pay.RechargeListener;
import com.garradex.pay.SyncPayListener;
import com.garradex.presenter.PayTypePresenter;
import com.garradex.util.AppCleaner;
import com.garradex.util.BankPickerBuilder;
import com.garradex.util.ImageOptions;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.PayTypeView;
import com.garradex.wxapi.WxPayHelper;
import com.lamzuan.u.R;

import java.util.List;

public class UPaymentActivity extends BaseActivity implements PayTypeView, SyncPayListener,
		RechargeListener {

	private TextView totalView, payButton;
	private RadioGroup payTypeGroup;
	private LinearLayout itemLayout;
	PayTypePresenter presenter;
	/**
	 * Read from the "OrderId" extra in onCreate; every PayManager call refers to this order.
	 */
	private String orderId;
	private PayManager payHelper;
	/**
	 * Set by the presenter through setSelectedPayItemId and passed to prepay, balancePay and
	 * syncPay; it stays 0 until the presenter sets it.
	 */
	private int selectedIndex;

	private void bindViews(final View view) {
		totalView = ViewHolderUtil.findView(view, R.id.tv_total);
		// The total comes from the "total" extra as a string and is shown after the yuan sign.
		totalView.setText("¥" + getIntent().getStringExtra("total"));
		payTypeGroup = ViewHolderUtil.findView(view, R.id.rg_paytype_layout);
		itemLayout = ViewHolderUtil.findView(view, R.id.ll_paytype_item_layout);
		payButton = ViewHolderUtil.findView(view, R.id.bt_paynow);
		payButton.setOnClickListener(new PayButtonClickListener(this));
	}

	/**
	 * Clears the stored session through baseContext, starts LoginActivity and finishes this screen
	 * so Back cannot return to it.
	 */
	private void logoutToLogin() {
		Intent intent = new Intent(baseContext, LoginActivity.class);
		PrefKeys.isLoggedIn = false;
		PrefUtils.putBoolean(baseContext, PrefKeys.KEY_AUTO_LOGIN, false);
		PrefUtils.putString(baseContext, PrefKeys.KEY_TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(baseContext, PrefKeys.KEY_USER_NAME, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_USER_TYPE, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_UID, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_ENTERPRISE_ID, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_MEMBER_ID, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_PHONE, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_NICKNAME, "");
		startActivity(intent);
		finish();
	}

	@Override
	public void showLoading() {
		dismissLoading();
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showEmpty() {
		Toast.makeText(baseContext, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		logoutToLogin();
	}

	@Override
	public void setSelectedPayItemId(int payItemId) {
		selectedIndex = payItemId;
	}

	@Override
	public void showOfflinePayItem(Items item) {
		// Offline payment shows a single bank account; tapping its row gives BankItemClickListener
		// that item.
		itemLayout.removeAllViews();
		View payItem = LayoutInflater.from(baseContext).inflate(R.layout.view_payoffline_item, null);
		RelativeLayout holder = ViewHolderUtil.findView(payItem, R.id.rl_check_bank);
		TextView account = ViewHolderUtil.findView(payItem, R.id.tv_account);
		TextView bankName = ViewHolderUtil.findView(payItem, R.id.tv_bank_name);
		TextView bankNumber = ViewHolderUtil.findView(payItem, R.id.tv_bank_number);
		account.setText("开户名称：" + item.account);
		bankName.setText("开户银行：" + item.bank_name);
		bankNumber.setText("开户账号：" + item.bank_number);
		holder.setOnClickListener(new BankItemClickListener(this, item));
		itemLayout.addView(payItem);
	}

	@Override
	public void onPayOrder(final String orderId, String charge) {
		showLoading();
		// The charge string goes to AlipayTask, and the payment outcome goes to
		// AlipayResultListener, which holds this activity.
		new AlipayTask(baseContext).pay(charge, new AlipayResultListener(this));
	}

	@Override
	public void showPayTypes(List<UPayType> types) {
		payTypeGroup.removeAllViews();
		for (int i = 0; i < types.size(); i++) {
			UPayType type = types.get(i);
			RadioButton button = new RadioButton(baseContext);
			// Each button's id is its index in types, so a checked id in the group equals the
			// position of its type in the list.
			button.setId(i);
			button.setPadding(10, 10, 10, 10);
			button.setButtonDrawable(R.drawable.checkbox);
			button.setText(type.name);
			button.setTextColor(getResources().getColor(R.color.color_00));
			button.setTextSize(12);
			button.setChecked(type.getIsChecked());
			// A pre-checked type is sent to the presenter while the buttons are built, so its
			// items appear without a tap.
			if (type.getIsChecked()) {
				presenter.changePayType(types.get(i).type, types.get(i).getItems());
			}
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The first button gets a 10 px left margin and every later one 50 px.
			if (i == 0)
				lp.setMargins(10, 0, 0, 0);
			else
				lp.setMargins(50, 0, 0, 0);
			button.setLayoutParams(lp);
			payTypeGroup.addView(button);
		}
		// The listener is attached only after all buttons are added, so adding a pre-checked
		// button does not fire it.
		payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this, types));
	}

	@Override
	public void showOnlinePayItems(List<Items> items, int position) {
		itemLayout.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			// Items with code "WX" get no row, but i still counts the full list, so position and
			// the listeners' indices refer to items, not to shown rows.
			if(!items.get(i).code.equals("WX")) {
				View payItem = LayoutInflater.from(baseContext).inflate(R.layout.view_payonline_item,
						null);
				ImageView icon = ViewHolderUtil.findView(payItem, R.id.iv_icon);
				TextView name = ViewHolderUtil.findView(payItem, R.id.tv_name);
				RadioButton checked = ViewHolderUtil.findView(payItem, R.id.rb_checked);
				ImageLoader.getInstance().displayImage(items.get(i).icon, icon,
						ImageOptions.createDisplayOptions());
				name.setText(items.get(i).name);
				checked.setChecked(false);
				if (position == i)
					checked.setChecked(true);
				// The whole row and its radio button get separate listeners, and both carry the
				// same index and list.
				ViewHolderUtil.findView(payItem, R.id.rl_parent).setOnClickListener(new PayItemClickListener(this, i, items));
				checked.setOnClickListener(new PayItemRadioClickListener(this, i, items));
				itemLayout.addView(payItem);
			}
		}
	}

	@Override
	public void showBalancePayItem(Items payTypeItem) {
		itemLayout.removeAllViews();
		View payItem = LayoutInflater.from(baseContext).inflate(R.layout.view_paybalance_item, null);
		TextView money = ViewHolderUtil.findView(payItem, R.id.tv_money);
		TextView allow = ViewHolderUtil.findView(payItem, R.id.tv_is_allow);
		TextView recharge = ViewHolderUtil.findView(payItem, R.id.tv_recharge);
		money.setText(payTypeItem.money + "元");
		// When is_allow is true the notice view is hidden; when it is false the notice is shown.
		if (payTypeItem.is_allow)
			allow.setVisibility(View.GONE);
		else
			allow.setVisibility(View.VISIBLE);
		// The recharge link goes to BalanceRechargeClickListener, which receives this activity.
		recharge.setOnClickListener(new BalanceRechargeClickListener(this));
		itemLayout.addView(payItem);
	}

	@Override
	public void showToast(String toast) {
		showLoading(toast);
	}

	@Override
	public void showBankAccountPicker(List<Items> payTypeItems, int position) {
		// The picker is cancelable by Back and by touching outside; it receives position and
		// reports the chosen account to BankPickerListener.
		new BankPickerBuilder(baseContext).build().setTitle("银行账号").setCancelable(true)
				.setCanceledOnTouchOutside(true).setItems(payTypeItems, position, new BankPickerListener(this))
				.show();
	}
	
	public void back(View view) {
		finish();
	}

	@Override
	public void showMessage(String msg) {
		showLoading();
		Toast.makeText(baseContext, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void startOnlinePay(String payCode) {
		// The online pay code starts a prepay for this order with the stored index.
		payHelper.prepay(baseContext, orderId, payCode, this, selectedIndex);
	}

	@Override
	public void startBalancePay() {
		// The balance payment result goes to BalancePayListener, which holds this activity, rather
		// than to the activity's own callbacks.
		payHelper.balancePay(baseContext, orderId, new BalancePayListener(this), selectedIndex);
	}

	@Override
	public void startOfflinePay(String bankAccountId) {
		// Reports the offline payment of this order to the chosen bank account (its id).
		payHelper.offlinePay(baseContext, orderId, bankAccountId, new OnlineRechargeListener(this));
	}

	/** Confirms a paid online order with the server; the answer comes to onSuccess or onError. */
	void syncPay(String platform) {
		payHelper.syncPay(baseContext, platform, this, selectedIndex);
	}

	@Override
	public void onSuccess() {
		showLoading();
		Toast.makeText(baseContext, "支付成功", Toast.LENGTH_LONG).show();
		// A successful payment shows a long toast and closes the payment screen.
		finish();
	}

	@Override
	public void onPayError(String msg) {
		showLoading();
		Toast.makeText(baseContext, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showPayTypeUnavailable() {
		// Replaces any pay items with a single failure view for when the chosen pay type cannot be
		// used.
		itemLayout.removeAllViews();
		View view = LayoutInflater.from(baseContext).inflate(R.layout.view_paytype_failure_item, null);
		itemLayout.addView(view);
	}

	@Override
	public void onWechatOrder(String orderId) {
		showLoading();
		// The WeChat request is sent, and 3000 ms later an empty message reaches PayDelayHandler,
		// which holds this activity.
		new WxPayHelper(baseContext).sendPayRequest(orderId);
		new PayDelayHandler(this).sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	public void onError(String msg) {
		showLoading();
		Toast.makeText(baseContext, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showLongToast(String message) {
		Toast.makeText(baseContext, message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View parent = View.inflate(this, R.layout.activity_upayment, null);
		this.setContentView(parent);
		// baseContext must be set before bindViews and the presenter, because the views, toasts
		// and pay calls all use it.
		baseContext = this;
		bindViews(parent);
		orderId = getIntent().getStringExtra("OrderId");
		payHelper = new PayManager();
		presenter = new PayTypePresenter(this);
		presenter.loadPayTypes(this, orderId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Pay types are requested again each time the activity restarts from stopped, so the radio
	 * group and itemLayout are rebuilt with current data.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		presenter.loadPayTypes(this, orderId);
	}
}
