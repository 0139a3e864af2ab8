package com.garradex.presenter;

import android.content.Context;

import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;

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
		listener.onLoginStateChanged(PrefUtils.getBoolean(context, PrefKeys.KEY_LOGGED_IN, false));
	}

	public void onMenuItemClick(int position) {
	}
}
