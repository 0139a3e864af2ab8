/*
 * Resets a forgotten password in two steps. The code button checks the phone number, starts a
 * 120-second countdown on the button and asks the server to send a code. The submit button
 * validates the form and posts the phone, code and new password. Both requests answer to
 * ForgetPwdCallback: it is built with false for the code request and true for the reset.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.http.RestUrlBuilder;
import com.garradex.util.CodeCountDownTimer;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.lamzuan.u.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Forgotten password: a code sent to the account's phone, then a new password.
 */
public class UForgetPwdActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEdit, codeEdit, pwdEdit, confirmPwdEdit;
	private TextView codeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.verification_edit);
		pwdEdit = (EditText) findViewById(R.id.pwd_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirmpwd_edit);
		codeText = (TextView) findViewById(R.id.tv_verification);
		codeText.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is read once, before the switch, so the code and submit branches check the
		// same value; the back branch ignores it.
		String phone = phoneEdit.getText().toString();
		switch (v.getId()) {
		case R.id.tv_verification:
			if (!RegisterActivity.isPhoneNumber(phone)) {
				showToast("请输入正确的手机号码");
				break;
			}
			// 120000 ms in 1000 ms ticks gives a 120-second countdown. It starts before the code
			// request is sent.
			new CodeCountDownTimer(codeText, 120000, 1000).start();
			String codeUrl = new RestUrlBuilder().buildMobileTokenUrl("C_SendMobileCode", phone,
					new ArrayList<NameValuePair>());
			OkHttpUtils.get(codeUrl, new ForgetPwdCallback(this, false));
			break;
		case R.id.btn_submit:
			// The checks run in order and only the first failure is shown: phone format, empty
			// code, empty password, then a mismatch with the confirmation. Passwords are compared
			// untrimmed, so a trailing space counts as a difference.
			if (!RegisterActivity.isPhoneNumber(phone)) {
				showToast("请输入正确的手机号码");
			} else if (codeEdit.getText().toString().equals("")) {
				showToast("请输入验证码");
			} else if (pwdEdit.getText().toString().equals("")) {
				showToast("请输入新密码");
			} else if (!pwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())) {
				showToast("两次密码不一致");
			} else {
				resetPassword(phone);
			}
			break;
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	private void resetPassword(String phone) {
		RestUrlBuilder builder = new RestUrlBuilder();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", phone));
		params.add(new BasicNameValuePair("code", codeEdit.getText().toString()));
		params.add(new BasicNameValuePair("password", pwdEdit.getText().toString()));
		List<FormPart> parts = new ArrayList<FormPart>();
		try {
			// Mobile, code and password are joined into one query string, encoded as UTF-8 bytes,
			// and sent Base64 encoded as the single payload form part.
			parts.add(new FormPart("payload", Base64.encodeToString(
					builder.joinQuery(params).getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8, so this branch is not expected to
			// run. If it did, parts would stay empty and the post would go out without a payload.
			e.printStackTrace();
		}
		// The same params are also handed to buildRegisterUrl, with an empty resource id and no
		// extra query pairs.
		String url = builder.buildRegisterUrl("C_ForgetPwd", "", new ArrayList<NameValuePair>(), params);
		OkHttpUtils.post(url, new ForgetPwdCallback(this, true), parts);
	}
}
