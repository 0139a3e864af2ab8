package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.StringUtils;
import com.lamzuan.u.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * @describe 新建意见反馈: posted as UserFeedback, the way the dealer side posts it
 */
public class UNewFeedbackActivity extends BaseActivity implements View.OnClickListener {

	private EditText feedbackEdit;
	private Button submitBtn;
	private ImageView backImg;

	/**
	 * uid and userType go in the query, the content in the Base64 "payload" form part.
	 */
	private void submitFeedback(String content) {
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		List<BasicNameValuePair> bodyParams = new ArrayList<BasicNameValuePair>();
		RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		paramList.add(new BasicNameValuePair("uid", PrefUtils.getString(this, PrefKeys.KEY_UID, "")));
		paramList.add(new BasicNameValuePair("userType", PrefUtils.getString(this, PrefKeys.KEY_USER_TYPE, "")));
		bodyParams.add(new BasicNameValuePair("content", content));
		String body = urlBuilder.joinQuery(bodyParams);
		List<FormPart> parts = new ArrayList<FormPart>();
		try {
			parts.add(new FormPart("payload", Base64.encodeToString(body.getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = urlBuilder.buildRequestUrl("UserFeedback", "", paramList, bodyParams);
		Log.d("rrcc", ">>>>--UserFeedback--url=" + url);
		OkHttpUtils.post(url, new NewFeedbackCallback(this), parts);
	}

	void initViews() {
		feedbackEdit = (EditText) findViewById(R.id.inputedt);
		submitBtn = (Button) findViewById(R.id.tijao_btn);
		backImg = (ImageView) findViewById(R.id.backimg);
		submitBtn.setOnClickListener(this);
		backImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backimg:
			finish();
			break;
		case R.id.tijao_btn:
			String msg = feedbackEdit.getText().toString().trim();
			if (StringUtils.isEmpty(msg)) {
				showToast("请输入反馈内容");
			} else {
				showLoading("数据加载中...");
				submitFeedback(msg);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unewfeedback);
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
}
