/*
 * Shows the user's recharge screen. It requests C_Recharge data with a URL signed from the stored
 * uid and secret key, then fills the account line, an amount grid and a payment list from the
 * parsed URecharge. The recharge button takes the amount from the search field if that has text,
 * and otherwise from the grid selection. It checks that the amount is a positive number and passes
 * it, with the chosen payment code, to PayManager.onlineRecharge. Results come back through the
 * listener methods: onPayOrder hands the order string to AlipayTask, and errors are shown as
 * toasts.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.PaymentAdapter;
import com.garradex.adapter.RechargeAmountAdapter;
import com.garradex.bean.URecharge;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.pay.AlipayTask;
import com.garradex.pay.PayManager;
import com.garradex.pay.RechargeListener;
import com.garradex.pay.SyncPayListener;
import com.garradex.util.ApiResponse;
import com.garradex.util.ClickThrottle;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewHolderUtil;
import com.garradex.widget.MyGridView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户对账充值
 */
public class UStatementRechargeActivity extends BaseActivity implements
		View.OnClickListener, SyncPayListener, RechargeListener {
	Context context;
	TextView accountText;
	/**
	 * Stays null until a response parses, and onClick refuses to recharge while it or either
	 * adapter is null.
	 */
	URecharge rechargeInfo;
	private MyGridView rechargeGrid;// 充值金额
	RechargeAmountAdapter amountAdapter;
	private ListView paymentListView;// 支付方式列表
	private EditText searchEdit;
	PayManager payManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_ustatementrecharge,
				null);
		setContentView(view);
		context = this;
		bindViews(view);
		loadRechargeData();
		payManager = new PayManager();
	}

	private void bindViews(View view) {
		accountText = (TextView) ViewHolderUtil.findView(view, R.id.tv_account);
		paymentListView = (ListView) ViewHolderUtil.findView(view, R.id.lv_paytype);
		searchEdit = (EditText) ViewHolderUtil.findView(view, R.id.et_search);
		ViewHolderUtil.findView(view, R.id.bnt_recharge).setOnClickListener(this);
		ViewHolderUtil.findView(view, R.id.btn_other).setOnClickListener(this);
		ViewHolderUtil.findView(view, R.id.back_btn).setOnClickListener(new RechargeStatementCloseListener(this));
		searchEdit.addTextChangedListener(new RechargeStatementTextWatcher(this));
	}

	/**
	 * 解析充值信息捆绑视图
	 * @param res
	 */
	final void parseRechargeInfo(String res) {
		// Nothing happens unless the response reports success 1 and its call info is non-empty.
		// rechargeInfo is cleared first, so a failed parse leaves it null. An exception from the
		// two display steps is also caught here and shown as a load-failure toast.
		ApiResponse response = new ApiResponse();
		response.parse(res);
		if (response.getSuccess() == 1) {
			String result = response.getCallInfo();
			if (!"".equals(result)) {
				Gson gson = new Gson();
				rechargeInfo = null;
				try {
					rechargeInfo = gson.fromJson(result, URecharge.class);
					showRechargeInfo();
					showPaymentList();//方式
				} catch (Exception e) {
					rechargeInfo = null;
					Log.w("Rest", "C_Recharge parse failed", e);
					Toast.makeText(context, "充值信息加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 获取充值信息
	 */
	final void loadRechargeData() {
		showLoading("加载中...");
		// All three query values come from preferences and default to empty strings when unset.
		// The response is handed to RechargeStatementCallback built on this activity.
		RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig
				.getInstance().getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(this,
				PrefKeys.USER_TYPE, "")));
		params.add(new BasicNameValuePair("channelId", PrefUtils.getString(this,
				PrefKeys.CHANNEL_ID, "")));
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(this,
				PrefKeys.ENTERPRISE_ID, "")));
		String url = builder.buildGetUrl("C_Recharge", "", params);
		Log.w("Rest", "C_RechargeGet>>>url>>>" + url);
		OkHttpUtils.get(url, new RechargeStatementCallback(this));
	}

	private void showRechargeInfo() {
		accountText.setText(rechargeInfo.getAccount());
		// The grid is looked up here, when data first arrives, not in bindViews, so rechargeGrid
		// stays null until then.
		rechargeGrid = (MyGridView) findViewById(R.id.gv_recharge_tags);
		amountAdapter = new RechargeAmountAdapter(context,
				rechargeInfo.getAmountList(), 0, this);
		rechargeGrid.setAdapter(amountAdapter);
	}

	private PaymentAdapter paymentAdapter;

	private void showPaymentList() {
		paymentAdapter = new PaymentAdapter(context, rechargeInfo.getPaymentList());
		paymentListView.setAdapter(paymentAdapter);
	}

	/**
	 * 支付成功
	 */
	@Override
	public void onSuccess() {
		Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
		dismissLoading();
	}

	@Override
	public void onError(String message) {
		// onPayError also ends here, so each error closes the loading dialog before its message is
		// shown.
		dismissLoading();
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 下单完成后发起支付宝支付
	 */
	@Override
	public void onPayOrder(String orderNumber, String responses) {
		// The loading dialog is closed before the Alipay client starts, and the payment outcome
		// goes to RechargeAlipayCallback.
		dismissLoading();
		AlipayTask altPay = new AlipayTask(context);
		altPay.pay(responses, new RechargeAlipayCallback(this));
	}

	@Override
	public void onWechatOrder(String ordersign) {
	}

	@Override
	public void onPayError(String notice) {
		onError(notice);
	}

	/**
	 * 清除查询关键字
	 */
	public void clearSearch() {
		// The field is cleared only when it has text, so the text watcher is not fired for an
		// already empty field.
		if (!searchEdit.getText().toString().equals("")) {
			searchEdit.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bnt_recharge:
			// All three are null until a C_Recharge response has been parsed, so a click before
			// then, or after a failed load, only shows a toast.
			if (paymentAdapter == null || amountAdapter == null || rechargeInfo == null) {
				Toast.makeText(context, "充值信息加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
			int paymentid = paymentAdapter.getSelectedPosition();
			String code = ((URecharge.Payment) rechargeInfo.getPaymentList().get(paymentid)).getPayment_code();// 支付方式
			String price = "";
			int selectedIndex = amountAdapter.getSelectedIndex();
			// A typed amount wins over the grid. With " 50 " typed, the price is "50" whatever is
			// selected. With an empty field and grid index 2, it is that amount's price. With
			// neither, it stays "" and the check below rejects it.
			if (!searchEdit.getText().toString().trim().equals("")) {
				price = searchEdit.getText().toString().trim();
			} else {
				if (selectedIndex != -1) {
					price = ((URecharge.amount) rechargeInfo.getAmountList().get(selectedIndex)).getPrice();
				}
			}
			if (price.equals("") || !isPositiveAmount(price)) {
				Toast.makeText(context, "充值金额应大于0", Toast.LENGTH_SHORT).show();
				break;
			}
			// The request goes out only when checkFastClick returns false for its 1500 ms window.
			// The dialog shown here is closed in onPayOrder or onError.
			if (!ClickThrottle.checkFastClick(R.id.submit_text, 1500)) {
				showLoading("提交中...");
				payManager.onlineRecharge(context, price, code, this);
			}
			break;
		case R.id.btn_other:
			Intent occurrenceNet = new Intent(this,UOtherRechargeActivity.class);
			startActivity(occurrenceNet);
			break;
		default:
			break;
		}
	}

	/**
	 * Any text Double can parse counts, so "0.01" passes while "0", "-5", "NaN" and "abc" fail. A
	 * parse error gives false.
	 */
	private static boolean isPositiveAmount(String price) {
		try {
			return Double.valueOf(price) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 监听Back键按下事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and consumes the key; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
