/*
 * Login screen that serves as the LoginView for LoginPresenter: it fills the username and password
 * from preferences and passes taps on the login button to the presenter. The presenter's start
 * runs only when PrefKeys.isAutoLogin is false. Other links open a trial web page, a hotline
 * dialog, the forgot-password screen and registration. Most taps are throttled to one per 1500 ms
 * for each key.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.presenter.LoginPresenter;
import com.garradex.util.ClickThrottle;
import com.garradex.view.ConfirmDialog;
import com.garradex.view2.LoginView;
import com.lamzuan.u.R;

public class LoginActivity extends BaseActivity implements
		View.OnClickListener, LoginView {
	
	private EditText usernameEdit, passwordEdit;
	private View forgetView;
	private LoginPresenter loginPresenter;
	Context context;
	public static boolean autoLoginChecked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_login);
		context = this;
		loginPresenter = new LoginPresenter(this);
		initViews();
		if(PrefKeys.isAutoLogin == false){
		loginPresenter.start();
		}
		// Registers this screen with AppManager.
		AppManager.getInstance().addActivity(this);
	    //极光推送注册ID
	    String registrationId = JPushInterface.getRegistrationID(this);
	    Log.d("Login", ">>>>--pushId="+registrationId);
	}
	
	void initViews(){
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.userpwd_edit);
		forgetView = findViewById(R.id.tv_new_forget);
		// Saved credentials are read with an empty-string default, so the fields stay blank on
		// first use.
		String name = PrefUtils.getString(context, PrefKeys.userName, "");
		String pws = PrefUtils.getString(context, PrefKeys.password, "");
		usernameEdit.setText(name);
		passwordEdit.setText(pws);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.tv_trial).setOnClickListener(this);//试用
		findViewById(R.id.tv_forget).setOnClickListener(this);//忘记密码
		findViewById(R.id.tv_register).setOnClickListener(this);//注册

		findViewById(R.id.tv_new_forget).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			// The throttle is keyed by view id; a second tap within 1500 ms of the first is
			// ignored.
			if(!ClickThrottle.checkFastClick(R.id.login_btn, 1500)){
				loginPresenter.login(context);//登录请求
			}
			break;
		case R.id.tv_trial:
			if(!ClickThrottle.checkFastClick(R.id.tv_trial, 1500)){
				// 试用
				Intent intent = new Intent(context, WebViewActivity.class);  
				intent.putExtra("Url","http://www.shop.example/apply");
				intent.putExtra("title","立即试用");
				startActivity(intent);
			}
			break;
		case R.id.tv_new_forget:
			// 忘记密码
			Log.d("rrcc", ">>>>>---忘记密码---");
			// The hotline dialog has no throttle, so rapid taps can open more than one dialog.
			ConfirmDialog dialog0 = new ConfirmDialog(context, R.style.dialog,"服务热线：000-00000000",
                          new LoginDialogListener(this));
			dialog0.show(); 
			break;
		case R.id.tv_forget:
			// Both this case and the register case use the tv_trial key, so they share one 1500 ms
			// window with the trial link.
			if(!ClickThrottle.checkFastClick(R.id.tv_trial, 1500)){
				// 忘记密码
				startActivity(new Intent(context, UForgetPwdActivity.class));
			}
			break;
		case R.id.tv_register:
			if(!ClickThrottle.checkFastClick(R.id.tv_trial, 1500)){
				// 注册
				startActivity(new Intent(context, RegisterActivity.class));
			}
			break;
		default:
			break;
		}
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
		
	}

	/**
	 * Text sent through showToast goes to the base class's loading indicator; only showMessage
	 * reaches a real toast.
	 */
	@Override
	public void showToast(String toastMsg) {
		showLoading(toastMsg);
	}

	@Override
	public void showMessage(String message) {
		displayMessage(message);
	}

	/**
	 * Calls super.showToast so the call reaches BaseActivity's toast instead of this class's
	 * override.
	 */
	private void displayMessage(String message) {
		super.showToast(message);
	}
	
	/**
	 * Trimmed, so leading and trailing spaces never reach the presenter; getPassword trims the
	 * same way.
	 */
	@Override
	public String getAccount() {
		return usernameEdit.getText().toString().trim();
	}

	@Override
	public String getPassword() {
		return passwordEdit.getText().toString().trim();
	}
	
}
