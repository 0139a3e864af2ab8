/*
 * Shows a version screen. Each onResume reads the installed versionName and posts it, with device
 * details, to the Config endpoint, and the parsed BVersionBean reply fills the text views.
 * initViews must bind the views in onCreate before any reply arrives, because showVersionInfo
 * writes to them directly. The back image and the back key both close the screen, and the update
 * button only shows a toast.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.BaseApp;
import com.garradex.bean.BVersionBean;
import com.garradex.common.InstallationId;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class BVersionActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backImageView;			//返回
	private TextView version2View;				//版本信息2
	private TextView versionView;				//版本信息
	private Button updateButton;				//版本更新
	public TextView descriptionView;			//帮助文档说明
	public TextView qqView;						//qq
	public TextView emailView;					//邮箱
	public TextView telView;					//电话
	
	/**
	 * Reads versionName from the PackageInfo that getPackageInfo returns for this app.
	 */
	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}
	
	/**
	 * Looks up this app's own package; if the lookup throws, the stack trace is printed and null
	 * is returned.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}
	
	/**
	 * Gson maps the reply onto BVersionBean; the fields read later are CallInfo and its version,
	 * description, qq and email.
	 */
	private BVersionBean parseVersionBean(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, BVersionBean.class);
	}
	
	/**
	 * The phone line shows a fixed number. The version line shows the installed versionName after
	 * "v", so 1.2 appears as 版本：v1.2. The other lines show the server's latest version, help
	 * text, QQ and email.
	 */
	void showVersionInfo(BVersionBean.VersionCallinfo bVinfo) {
		
		telView.setText("电话：" + "000-00000000");
		version2View.setText("版本：v" + getVersionName(baseContext));
		versionView.setText("v" + bVinfo.version);
		descriptionView.setText(bVinfo.description);
		qqView.setText(bVinfo.qq);
		emailView.setText(bVinfo.email);
	}

	/**
	 * Shows the loading dialog, then posts the form to a Config URL built with an empty id and no
	 * query parameters; the reply goes to a VersionCallback holding this activity.
	 */
	public void checkVersion(String locVersion) {
		showLoading("数据加载中...");

		RestUrlBuilder builder =  new RestUrlBuilder();
		String url = builder.buildGetUrl("Config", "", null);
		
		// Builds text of the form Android:BRAND-MODEL(OS:RELEASE) from the running device's Build
		// fields.
		String device = "Android:" + Build.BRAND + "-" + Build.MODEL + "(OS:"
				+ Build.VERSION.RELEASE + ")";
		
		List<FormPart> params = new ArrayList<FormPart>();
		params.add(new FormPart("version", locVersion));
		params.add(new FormPart("device", device));
		params.add(new FormPart("platform", "android"));
		// The uuid comes from InstallationId, using the application instance rather than this
		// activity.
		params.add(new FormPart("uuid", InstallationId.getInstallationId(BaseApp.getInstance())));
		OkHttpUtils.post(url, new VersionCallback(this), params);
	}
	
	/**
	 * Parses the server JSON and passes only its CallInfo section on to showVersionInfo.
	 */
	void handleVersionJson(String json) {
		BVersionBean vBean = parseVersionBean(json);
		BVersionBean.VersionCallinfo vInfo = vBean.CallInfo;
		
		showVersionInfo(vInfo);
		
	}
	
	/**
	 * Binds every view that showVersionInfo writes to, and makes this activity the click handler
	 * for the back image and the update button, which onClick tells apart by view id.
	 */
	void initViews() {
		this.backImageView = (ImageView) findViewById(R.id.back_img);
		this.backImageView.setOnClickListener(this);
		
		this.descriptionView = (TextView) findViewById(R.id.description);
		this.qqView = (TextView) findViewById(R.id.qq);
		this.telView = (TextView) findViewById(R.id.tel);
		this.emailView = (TextView) findViewById(R.id.email);
		
		this.descriptionView = (TextView) findViewById(R.id.description);
		this.versionView = (TextView) findViewById(R.id.tv_version);
		
		this.updateButton = (Button) findViewById(R.id.btn_update);
		this.updateButton.setOnClickListener(this);
		
		this.version2View = (TextView) findViewById(R.id.tv_version2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			try {
				// This goes through BaseActivity.finish, which hands the activity to AppManager.
				finish();
			} catch (Exception e) {
			}
			break;

		case R.id.btn_update:		//暂无更新
			Toast.makeText(BVersionActivity.this, "暂无更新", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bversion);
		
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes this screen at once, instead of BaseActivity's press-twice-to-exit
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so the version request and its loading dialog repeat each time the
		// screen comes back to the front.
		String locVersion = BVersionActivity.getVersionName(this);
		checkVersion(locVersion);
	}
	
}
