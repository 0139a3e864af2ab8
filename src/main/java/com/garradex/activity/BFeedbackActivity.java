/*
 * Collects free-text feedback and posts it to the "UserFeedback" endpoint. uid and userType go in
 * the query. The content is joined as a query string, Base64-encoded and sent as a "payload" form
 * part, and FeedbackSubmitCallback receives the response. Both the back image and the Back key
 * close the screen.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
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
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.lamzuan.u.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BFeedbackActivity extends BaseActivity implements View.OnClickListener{
	private EditText feedbackEdit;
	private Button submitBtn;
	private ImageView backImg;
	private void submitFeedback(String content) {
		List<BasicNameValuePair> queryParams=new ArrayList<BasicNameValuePair>();
		List<BasicNameValuePair> bodyParams = new ArrayList<>();
		RestUrlBuilder urlBuilder=new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		queryParams.add(new BasicNameValuePair("uid",
				PrefUtils.getString(this, PrefKeys.KEY_UID, "")));
		queryParams.add(new BasicNameValuePair("userType",
				PrefUtils.getString(this, PrefKeys.KEY_USER_TYPE, "")));
		bodyParams.add(new BasicNameValuePair("content",content));
		// joinQuery turns the single content pair into a query-style string, which is then encoded
		// as UTF-8 bytes.
		String body = urlBuilder.joinQuery(bodyParams);
		List<FormPart> parts = new ArrayList<>();
		try {
			// Base64.DEFAULT inserts line breaks into longer output, and those breaks are part of
			// the payload value.
			parts.add(new FormPart("payload", Base64.encodeToString(body.getBytes("UTF-8"), Base64.DEFAULT)));
			LogUtil.d("rrcc", ">>>>--UserFeedback--payload="+Base64.encodeToString(body.getBytes("UTF-8"), Base64.DEFAULT));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// bodyParams is passed to buildRequestUrl as well as being carried in the payload part.
		String url=urlBuilder.buildRequestUrl("UserFeedback", "", queryParams,bodyParams);
         LogUtil.d("rrcc", ">>>>--UserFeedback--url="+url);
         OkHttpUtils.post(url, new FeedbackSubmitCallback(this),parts);
	  }
	void initViews(){
		feedbackEdit=(EditText)findViewById(R.id.inputedt);
		submitBtn=(Button)findViewById(R.id.tijao_btn);
		backImg=(ImageView)findViewById(R.id.backimg);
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
			  String msg = feedbackEdit.getText().toString();
			  // Empty feedback is not submitted.
			  if(msg.trim().length()!=0){
				  // The loading dialog is shown before posting, and only for text that is not
				  // blank after trimming.
				  this.showLoading("数据加载中...");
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
		this.setContentView(R.layout.activity_bfeedback);
		initViews();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and reports the key as consumed. Other keys keep their
		// default handling.
		boolean consumed=true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			consumed=super.onKeyDown(keyCode, event);
			break;
		}
		return consumed;
	}
}
