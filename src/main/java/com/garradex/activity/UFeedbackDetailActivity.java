/*
 * Shows one feedback request with its replies. onCreate reads the feedback id and a state extra,
 * then sets the state label from that extra alone. Each onResume shows a loading indicator and
 * sends a GET for the detail to FeedbackDetailCallback. showFeedbackDetail turns a JSON response
 * into the list's adapter.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.adapter.FeedbackDetailAdapter;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UFeedbackDetailBean;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @describe 意见反馈详情: the request and its replies (extras "FeedbackID", and "Feedbacktype" =
 * the reply state as the list shows it)
 */
public class UFeedbackDetailActivity extends BaseActivity implements View.OnClickListener {

	ListView detailListView;
	FeedbackDetailAdapter detailAdapter;
	private ImageView backImage;
	private TextView stateText;
	private String feedbackId;

	/**
	 * The whole response is parsed with Gson, and a new adapter is built on every call, so a
	 * reload replaces the list rather than adding to it.
	 */
	final void showFeedbackDetail(String response) {
		UFeedbackDetailBean detailBean = new Gson().fromJson(response, UFeedbackDetailBean.class);
		detailAdapter = new FeedbackDetailAdapter(this, detailBean.getCallInfo());
		detailListView.setAdapter(detailAdapter);
	}

	/**
	 * 获取意见反馈详情
	 */
	private void requestFeedbackDetail() {
		// The URL is signed with the uid and secret key held by AppConfig.
		RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(),
				AppConfig.getInstance().getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The enterprise id, uid and user type come from preferences; a missing preference is sent
		// as an empty string.
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(this, PrefKeys.KEY_ENTERPRISE_ID, "")));
		params.add(new BasicNameValuePair("uid", PrefUtils.getString(this, PrefKeys.KEY_UID, "")));
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(this, PrefKeys.KEY_USER_TYPE, "")));
		// The intent's FeedbackID is the resource id of C_CustomerFeedback; it is null when the
		// extra is missing.
		String url = urlBuilder.buildGetUrl("C_CustomerFeedback", feedbackId, params);
		Log.d("rrcc", "C_CustomerFeedback rul==" + url);
		OkHttpUtils.get(url, new FeedbackDetailCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backimg:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ufeedbackdetail);
		feedbackId = getIntent().getStringExtra("FeedbackID");
		backImage = (ImageView) findViewById(R.id.backimg);
		stateText = (TextView) findViewById(R.id.feedback_state);
		detailListView = (ListView) findViewById(R.id.feedback_detail_listview);
		backImage.setOnClickListener(this);
		// "0" shows 未回复 and "1" shows 已回复; any other value, a missing extra included, shows 已关闭,
		// since "0".equals(null) is false.
		String type = getIntent().getStringExtra("Feedbacktype");
		if ("0".equals(type)) {
			stateText.setText("未回复");
		} else if ("1".equals(type)) {
			stateText.setText("已回复");
		} else {
			stateText.setText("已关闭");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request runs in onResume, so the detail is fetched again each time the screen comes
		// back to the front.
		showLoading("加载中...");
		requestFeedbackDetail();
	}
}
