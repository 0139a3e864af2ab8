/*
 * Serves the "my" tab. checkLoginState reports the saved KEY_LOGGED_IN flag to the listener, and
 * onMenuItemClick maps a row position, in MENU_TITLES order, to a screen or to logout. logout
 * removes everything LoginPresenter.onLoginResponse saved, empties the cart and notices, and
 * returns to the login screen.
 */
package com.garradex.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garradex.activity.LoginActivity;
import com.garradex.activity.ModifyPwdActivity;
import com.garradex.activity.UFeedbackActivity;
import com.garradex.activity.UInvoiceListActivity;
import com.garradex.activity.UMessageActivityFirst;
import com.garradex.activity.UOrderRefundListActivity;
import com.garradex.activity.UProductListActivity;
import com.garradex.activity.UStatementListActivity;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;

/**
 * The "my" tab's menu: opens the screen of the tapped row, and tells the listener whether a user
 * is logged in.
 */
public class MySelfMenuPresenter {

	/** The menu rows, by position; the last one logs out. */
	public static final String[] MENU_TITLES = {"我的退单", "对账单", "我的发票", "我的收藏", "消息中心",
			"意见反馈", "修改密码", "退出登录"};

	final Context context;
	final LoginStateListener listener;

	public MySelfMenuPresenter(Context context, LoginStateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void checkLoginState() {
		// Reads the persisted flag rather than the static ones in PrefKeys, and reports false when
		// nothing is saved.
		listener.onLoginStateChanged(PrefUtils.getBoolean(context, PrefKeys.KEY_LOGGED_IN, false));
	}

	public void onMenuItemClick(int position) {
		Intent intent = null;
		switch (position) {
			case 0:
				intent = new Intent(context, UOrderRefundListActivity.class);
				break;
			case 1:
				intent = new Intent(context, UStatementListActivity.class);
				break;
			case 2:
				intent = new Intent(context, UInvoiceListActivity.class);
				break;
			case 3:
				intent = new Intent(context, UProductListActivity.class);
				// The favourites row reuses the product list screen, passing C_CollectionList as
				// res and its own title.
				intent.putExtra("res", "C_CollectionList");
				intent.putExtra("title", "我的收藏");
				break;
			case 4:
				intent = new Intent(context, UMessageActivityFirst.class);
				break;
			case 5:
				intent = new Intent(context, UFeedbackActivity.class);
				break;
			case 6:
				intent = new Intent(context, ModifyPwdActivity.class);
				break;
			// Logout leaves intent null, so nothing else is started here; positions outside 0 to 7
			// do nothing.
			case 7:
				logout();
				break;
			default:
				break;
		}
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/** Clears what login saved, empties the cart and opens the login screen. */
	private void logout() {
		PrefKeys.loggedIn = false;
		PrefKeys.isLoggedIn = false;
		PrefKeys.isLogin = false;
		// Clearing KEY_AUTO_LOGIN and the token each stops LoginPresenter.start from logging in
		// again, because it needs both.
		PrefUtils.putBoolean(context, PrefKeys.KEY_LOGGED_IN, false);
		PrefUtils.putBoolean(context, PrefKeys.KEY_AUTO_LOGIN, false);
		// These are the same twelve string keys that onLoginResponse writes, here overwritten with
		// empty strings.
		String[] keys = {PrefKeys.UID, PrefKeys.KEY_TOKEN, PrefKeys.USER_TYPE, PrefKeys.ENTERPRISE_ID,
				PrefKeys.CHANNEL_ID, PrefKeys.KEY_NICKNAME, PrefKeys.KEY_PHONE, PrefKeys.KEY_COMPANY_NAME,
				PrefKeys.KEY_ADDRESS, PrefKeys.KEY_CONTACT, PrefKeys.userName, PrefKeys.password};
		for (String key : keys) {
			PrefUtils.putString(context, key, "");
		}
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		// context must be an Activity because of the cast below; finishing it closes the current
		// screen.
		context.startActivity(new Intent(context, LoginActivity.class));
		((Activity) context).finish();
	}
}
