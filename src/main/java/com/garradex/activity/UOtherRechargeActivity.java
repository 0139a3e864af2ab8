/*
 * Shows the bank accounts and contact details for recharging by other means. onCreate binds the
 * views and calls loadAccounts. loadAccounts builds a GET URL for "C_Recharge" with RestUrlBuilder
 * from the app uid and secret key plus the stored user type, channel and enterprise ids. It hands
 * the request to RechargeResponseCallback along with the parent view. parseRecharge turns a
 * successful response into a URecharge and fills the remark and phone text. It then either lists
 * the accounts under a header view or shows the no-bank image.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.BankAccountAdapter;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.URecharge;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewHolderUtil;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UOtherRechargeActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	TextView remarkView, telView;
	ListView bankList;
	ImageView noBankImage;
	/**
	 * Holds the last parsed response; it is null while a parse runs and after one throws.
	 */
	URecharge recharge;
	BankAccountAdapter bankAdapter;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}

	/**
	 * Any missing preference is sent as an empty string, and parent is only carried through to the
	 * callback.
	 */
	private void loadAccounts(View parent) {
		showLoading("加载中...");
		RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(),
				AppConfig.getInstance().getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(this,
				PrefKeys.KEY_USER_TYPE, "")));
		params.add(new BasicNameValuePair("channelId", PrefUtils.getString(this,
				PrefKeys.KEY_CHANNEL_ID, "")));
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(this,
				PrefKeys.KEY_ENTERPRISE_ID, "")));
		String url = builder.buildGetUrl("C_Recharge", "", params);
		OkHttpUtils.get(url, new RechargeResponseCallback(this, parent));
	}

	void parseRecharge(String content, View parent) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(content);
		// Only a response with success 1 and non-empty callInfo changes the screen; any other
		// response leaves the views as they are.
		if (apiResponse.getSuccess() == 1) {
			String callInfo = apiResponse.getCallInfo();
			if (!"".equals(callInfo)) {
				Gson gs = new Gson();
				// recharge is cleared first so a failed parse leaves no earlier data. Any
				// exception, including from a null account list, is caught and shows the empty
				// image in place of the list.
				recharge = null;
				try {
					recharge = gs.fromJson(callInfo, URecharge.class);
					showRechargeInfo();
					// An empty account list takes the else branch and shows the no-bank image
					// instead of the list.
					if (recharge.getAccountList().size() > 0) {
						bankList.setVisibility(View.VISIBLE);
						noBankImage.setVisibility(View.GONE);
						View headView = View.inflate(this, R.layout.activity_otherrecharge_head,
								null);
						// The header is added before setAdapter, so it sits above the account
						// rows.
						bankList.addHeaderView(headView);
						bankAdapter = new BankAccountAdapter(context, recharge.getAccountList());
						bankList.setAdapter(bankAdapter);
					} else {
						bankList.setVisibility(View.GONE);
						noBankImage.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					bankList.setVisibility(View.GONE);
					noBankImage.setVisibility(View.VISIBLE);
					Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Binds the views that parseRecharge later fills; the back button goes to
	 * RechargeBackClickListener.
	 */
	private void initViews(View parent) {
		noBankImage = ViewHolderUtil.findView(parent, R.id.img_nobank);
		bankList = ViewHolderUtil.findView(parent, R.id.lv_bank);
		remarkView = ViewHolderUtil.findView(parent, R.id.tv_remark);
		telView = ViewHolderUtil.findView(parent, R.id.tv_tel);
		ViewHolderUtil.findView(parent, R.id.back_btn).setOnClickListener(new RechargeBackClickListener(this));
	}

	private void showRechargeInfo() {
		remarkView.setText(recharge.getRemark());
		// The phone number is indented with four leading spaces to line it up with its label.
		telView.setText("    " + recharge.getTel());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View parent = View.inflate(this, R.layout.activity_uotherrecharge, null);
		setContentView(parent);
		context = this;
		// initViews must come before loadAccounts, because the response handling writes to these
		// views.
		initViews(parent);
		loadAccounts(parent);
	}

	/**
	 * Back finishes the activity and consumes the key; other keys use the default handling.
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
