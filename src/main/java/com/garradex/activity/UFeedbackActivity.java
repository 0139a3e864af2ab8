/*
 * Lists the user's feedback entries and opens a screen for writing a new one. onResume shows a
 * loading message and requests the list each time, so returning from the new-feedback screen loads
 * it again. The request holds the enterprise id, uid and user type from preferences, and its URL
 * is built by RestUrlBuilder with the uid and secret key from AppConfig. FeedbackListCallback
 * receives the response, and showFeedbackList parses it with Gson and installs a new adapter.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.garradex.adapter.FeedbackAdapter;
import com.garradex.bean.UFeedbackBean;
import com.garradex.bean.UFeedbackBean.CallInfo;
import com.garradex.bean.UFeedbackBean.Feedback;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @describe 意见反馈页面
 */
public class UFeedbackActivity extends BaseActivity implements View.OnClickListener {

	ListView feedbackListView;
	List<Feedback> feedbackList = null;
	FeedbackAdapter feedbackAdapter;
	private Context context;

	/**
	 * Returns without touching the list when parsing gives null or the bean has no call info, so
	 * whatever adapter was set before stays in place.
	 */
	final void showFeedbackList(String response) {
		UFeedbackBean feedbackBean = parseFeedbackBean(response);
		CallInfo callInfo = feedbackBean == null ? null : feedbackBean.getCallInfo();
		if (callInfo == null) {
			return;
		}
		// A new adapter is built for every response rather than updating the old one.
		feedbackAdapter = new FeedbackAdapter(this, callInfo.getFeedback_list());
		feedbackListView.setAdapter(feedbackAdapter);
	};

	/**
	 * 获取意见反馈列表
	 */
	private void requestFeedbackList() {
		RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig
				.getInstance().getUid(), AppConfig.getInstance()
				.getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A missing preference is sent as an empty string, as are the two values below.
		params.add(new BasicNameValuePair("enterpriseId",
				PrefUtils.getString(context,
						PrefKeys.KEY_ENTERPRISE_ID, "")));
		params.add(new BasicNameValuePair("uid", PrefUtils.getString(
				context, PrefKeys.KEY_UID, "")));
		params.add(new BasicNameValuePair("userType",
				PrefUtils.getString(context, PrefKeys.KEY_USER_TYPE, "")));
		final String url = urlBuilder.buildGetUrl(
				"C_CustomerFeedbackList", "", params);

		Log.d("rrcc", "C_CustomerFeedbackList rul==" + url);

		OkHttpUtils.get(url, new FeedbackListCallback(this));
	}

	private Button newFeedbackButton;
	private ImageView backImage;

	/**
	 * 解析JSON
	 * @param response
	 * @return
	 */
	UFeedbackBean parseFeedbackBean(String response) {
		// Gson returns null for null or empty input and throws on malformed JSON.
		Gson server = new Gson();
		return server.fromJson(response, UFeedbackBean.class);
	}

	/* 初始化控件 */
	void initViews() {
		newFeedbackButton = (Button) this.findViewById(R.id.xinjian_btn);
		backImage = (ImageView) findViewById(R.id.backimg);
		feedbackListView = (ListView) findViewById(R.id.feedback_listview);
		newFeedbackButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backimg:
			finish();
			break;
		case R.id.xinjian_btn:
			startActivity(new Intent(this, BFeedbackActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ufeedback);
		// context must be set here, before onResume's request reads preferences through it.
		context = this;
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list reloads each time the screen comes back to the
		// foreground.
		showLoading("加载中...");
		requestFeedbackList();
	}
}
