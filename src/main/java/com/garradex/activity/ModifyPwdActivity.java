/*
 * Implements ModifyPwdView for ModifyPwdPresenter. The save button hands this view to the
 * presenter, which reads both fields through getNewPassword and getConfirmPassword and reports
 * back through showSubmitting, showChangeFailed, showChangedAndLogout or clearPasswordInputs. On
 * success the activity clears stored login, user and store data, the cart and the notices, then
 * opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.presenter.ModifyPwdPresenter;
import com.garradex.util.AppCleaner;
import com.garradex.util.ClickThrottle;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.ModifyPwdView;
import com.lamzuan.u.R;

/**
 * Changes the logged-in user's password, typed twice; a successful change logs the user out.
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener, ModifyPwdView {

	private TextView againPwdInput;
	private TextView newPwdInput;

	private Button saveButton;

	private ModifyPwdPresenter presenter;
	/**
	 * Set to this activity in onCreate before the presenter and views exist; toasts and preference
	 * writes use it.
	 */
	private Context context;

	void bindViews(View rootView) {
		final View titleView = ViewHolderUtil.findView(rootView, R.id.back_btn);
		titleView.setOnClickListener(this);

		newPwdInput = (TextView) ViewHolderUtil.findView(rootView, R.id.et_new_pwd);
		againPwdInput = (TextView) ViewHolderUtil.findView(rootView, R.id.et_again_pwd);
		saveButton = (Button) ViewHolderUtil.findView(rootView, R.id.btn_save);

		saveButton.setOnClickListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is inflated by hand so bindViews can find its children through
		// ViewHolderUtil.
		View rootView = View.inflate(this, R.layout.activity_modify_pwd, null);
		setContentView(rootView);

		context = this;

		presenter = new ModifyPwdPresenter(this);

		bindViews(rootView);
	}

	@Override
	public void showSubmitting(String msg) {
		showLoading(msg);
	}

	@Override
	public void showChangeFailed(String str) {
		// Hides the loading indicator opened by showSubmitting before the failure text, prefixed
		// with "修改失败", is shown.
		dismissLoading();
		Toast.makeText(context, "修改失败" + str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public String getNewPassword() {
		// Trimmed, so leading and trailing spaces are dropped; input of only spaces yields an
		// empty string.
		return newPwdInput.getText().toString().trim();
	}

	@Override
	public String getConfirmPassword() {
		return againPwdInput.getText().toString().trim();
	}

	@Override
	public void showChangedAndLogout() {
		// The success toast is shown before the logout, which finishes this activity.
		dismissLoading();
		Toast.makeText(context, "修改成功，请重新登录！", Toast.LENGTH_SHORT).show();
		logoutAndRestart();

	}

	@Override
	public void clearPasswordInputs() {
		newPwdInput.setText("");
		againPwdInput.setText("");
		// Focus returns to the first field so both passwords can be typed again.
		newPwdInput.requestFocus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// Taps that ClickThrottle counts as too fast are dropped, so the presenter is not
			// asked twice for one press.
			if (ClickThrottle.isFastClickWithKey(R.id.btn_refund)) {
				break;
			}
			presenter.modifyPassword(this);
			break;
		case R.id.back_btn:
			finish();
		default:
			break;
		}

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

	/* 登出并重启APP */
	private void logoutAndRestart() {
		Intent i = new Intent(context, LoginActivity.class);
		// The in-memory login flag, stored login state and token are cleared first, then the cart,
		// notices and app data, then the saved user and store fields; LoginActivity is started
		// only after all of these, and finish removes this screen from the stack.
		PrefKeys.loggedIn = false;
		PrefUtils.putBoolean(context, PrefKeys.KEY_LOGIN_STATE, false);
		PrefUtils.putString(context, PrefKeys.KEY_LOGIN_TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(context, PrefKeys.KEY_USER_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_NAME, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_PHONE, "");
		PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(context, PrefKeys.KEY_STORE_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_STORE_NAME, "");
		PrefUtils.putString(context, PrefKeys.KEY_STORE_ADDRESS, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_ROLE, "");
		startActivity(i);
		finish();
	}
}
