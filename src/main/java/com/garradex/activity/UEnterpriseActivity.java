/*
 * Hosts a web page driven by WebPresenter. onCreate builds the views and attaches the presenter,
 * which then calls back through the WebPageView methods to load a URL, show a message or report an
 * expired login. WebView settings and clients are applied in onStart, so they are set again every
 * time the activity starts. showEmpty treats the login as lost: it clears the stored session
 * values, the cart and notices, then opens the login screen. The back key walks the web history
 * before closing.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.presenter.WebPresenter;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.WebPageView;
import com.lamzuan.u.R;

/**
 * @describe 协议页面
 */
public class UEnterpriseActivity extends BaseActivity implements
		WebPageView {

	// 除了使用 webViewClient，还需要使用 WebChromeClient
	private WebView webView;
	ProgressBar progressBar;
	private WebPresenter presenter;

	/* 初始化控件 */
	private void initViews(View mainview) {
		webView = (WebView) ViewHolderUtil.findView(mainview, R.id.webview);
		progressBar = (ProgressBar) ViewHolderUtil.findView(mainview,
				R.id.myProgressBar);
		TextView title = (TextView) ViewHolderUtil.findView(mainview,
				R.id.title_text);
		findViewById(R.id.back).setOnClickListener(
				new UEnterpriseCloseListener(this));
	}

	/**
	 * webSettings and webView.getSettings() are the same settings object, so both kinds of call
	 * below change one configuration.
	 */
	private void configWebSettings() {
		WebSettings webSettings = webView.getSettings();
		// javascript启用
		webView.requestFocus();
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Serves cached pages even when stale and uses the network only when nothing is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// The chrome client gets the progress bar and the title view so it can update them while
		// pages load.
		webView.setWebChromeClient(new UEnterpriseTitleClient(progressBar, (TextView) findViewById(R.id.title_text)));
		webView.setWebViewClient(new UEnterpriseWebViewClient(this));
	}

	/**
	 * 退出账号
	 */
	private void logoutAndLogin() {
		// 跳转页面
		Intent loginIntent = new Intent(baseContext, LoginActivity.class);
		// 以下是退出处理
		PrefKeys.loggedIn = false;
		PrefUtils.putBoolean(
				baseContext, PrefKeys.KEY_REMEMBER_LOGIN, false);

		PrefUtils.putString(baseContext,
				PrefKeys.KEY_TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();

		PrefUtils.putString(baseContext,
				PrefKeys.KEY_USER_NAME, "");// 用户
		PrefUtils.putString(baseContext, PrefKeys.KEY_PASSWORD,
				"");
		PrefUtils.putString(baseContext, PrefKeys.KEY_USER_TYPE, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_CHANNEL_ID, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_ENTERPRISE_ID, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_UID, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_MOBILE, "");
		PrefUtils.putString(baseContext, PrefKeys.KEY_NICKNAME, "");

		startActivity(loginIntent);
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
		logoutAndLogin();
	};

	@Override
	public void showToast(String remindStr) {
		// Routes the text to the base loading display instead of a toast.
		showLoading(remindStr);
	};

	/**
	 * Shows the message as a toast and then closes the page.
	 */
	@Override
	public void showMessage(String msg) {
		showLoading();
		Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, and the order here follows
		// that rule.
		requestWindowFeature(Window.FEATURE_PROGRESS); // 设置窗体进度条
		View rootview = View.inflate(this, R.layout.webview, null);
		setContentView(rootview);
		initViews(rootview);

		// The presenter is attached last, after the views it drives through this activity exist.
		presenter = new WebPresenter(this);
		presenter.attachView(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history present, goes back one page and consumes the key; otherwise it finishes.
		// Every other key returns false without reaching super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();// 返回上一页面
				return true;
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView along with the activity and resumes it in onResume.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		configWebSettings();
	}


	


}
