/*
 * Runs the login flow for the login screen. login checks both inputs and sends a GET for the Login
 * account URL. LoginCallback passes the reply to onLoginResponse, which saves the session fields,
 * raises the three static flags in PrefKeys and replaces the login screen with the dealer or
 * customer home. start triggers the same login by itself when auto-login is on and a token is
 * saved. MySelfMenuPresenter's logout undoes what is saved here.
 */
package com.garradex.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garradex.BaseApp;
import com.garradex.activity.BBaseActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with the account and password of the login screen, saves what the server gives for
 * the session and opens the customer or the dealer home.
 */
public class LoginPresenter {

	/** User type the server gives a dealer (enterprise) account; customers get another. */
	static final String USER_TYPE_DEALER = "1";

	final LoginView view;

	public LoginPresenter(LoginView view) {
		this.view = view;
	}

	/**
	 * Logs in once by itself with the saved account when the last login was not ended by a
	 * logout (every logout clears the saved token).
	 */
	public void start() {
		// Set on every start, whether or not an automatic login follows.
		PrefKeys.isAutoLogin = true;
		if (PrefUtils.getBoolean(BaseApp.getInstance(), PrefKeys.KEY_AUTO_LOGIN, false)
				&& !PrefUtils.getString(BaseApp.getInstance(), PrefKeys.KEY_TOKEN, "").isEmpty()) {
			// The view must itself be the Activity, because onLoginResponse later casts this
			// context to Activity.
			login((Context) view);
		}
	}

	public void login(Context context) {
		String account = view.getAccount();
		String password = view.getPassword();
		if (TextUtils.isEmpty(account)) {
			view.showMessage("请输入账号");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			view.showMessage("请输入密码");
			return;
		}
		view.showToast("正在登录...");
		// Uses the no-argument builder, unlike the other requests, which pass AppConfig's uid and
		// secret key.
		String url = new RestUrlBuilder().buildAccountUrl("Login", account, password);
		OkHttpUtils.get(url, new LoginCallback(this, context, account, password));
	}

	void onLoginResponse(Context context, String account, String password, String response) {
		view.showLoading();
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(response);
		if (apiResponse.getSuccess() != 1) {
			view.showMessage(apiResponse.getErrorMsg());
			return;
		}
		try {
			// getString throws for a missing uid, token, userType, enterpriseId or channelId and
			// ends the login with a message, but any keys written before the missing one stay
			// written. optString stores "" for missing profile fields.
			JSONObject info = new JSONObject(apiResponse.getCallInfo());
			PrefUtils.putString(context, PrefKeys.UID, info.getString("uid"));
			PrefUtils.putString(context, PrefKeys.KEY_TOKEN, info.getString("token"));
			PrefUtils.putString(context, PrefKeys.USER_TYPE, info.getString("userType"));
			PrefUtils.putString(context, PrefKeys.ENTERPRISE_ID, info.getString("enterpriseId"));
			PrefUtils.putString(context, PrefKeys.CHANNEL_ID, info.getString("channelId"));
			PrefUtils.putString(context, PrefKeys.KEY_NICKNAME, info.optString("nickname"));
			PrefUtils.putString(context, PrefKeys.KEY_PHONE, info.optString("phone"));
			PrefUtils.putString(context, PrefKeys.KEY_COMPANY_NAME, info.optString("company"));
			PrefUtils.putString(context, PrefKeys.KEY_ADDRESS, info.optString("address"));
			PrefUtils.putString(context, PrefKeys.KEY_CONTACT, info.optString("contact"));
			PrefUtils.putString(context, PrefKeys.userName, account);
			PrefUtils.putString(context, PrefKeys.password, password);
			PrefUtils.putBoolean(context, PrefKeys.KEY_AUTO_LOGIN, true);
			PrefUtils.putBoolean(context, PrefKeys.KEY_LOGGED_IN, true);
		} catch (JSONException e) {
			view.showMessage("登录信息有误，请重试");
			return;
		}
		PrefKeys.loggedIn = true;
		PrefKeys.isLoggedIn = true;
		PrefKeys.isLogin = true;
		String userType = PrefUtils.getString(context, PrefKeys.USER_TYPE, "");
		// userType "1" opens the dealer home and anything else opens the customer home. Finishing
		// the login screen keeps it off the back stack.
		context.startActivity(new Intent(context, USER_TYPE_DEALER.equals(userType) ? BBaseActivity.class : UBaseActivity.class));
		((Activity) context).finish();
	}

	void onLoginFailure() {
		view.showLoading();
		view.showMessage("网络连接失败，请检查网络");
	}
}
