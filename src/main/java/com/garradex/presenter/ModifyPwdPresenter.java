/*
 * Validates and sends a password change. modifyPassword requires a non-empty new password that
 * equals its confirmation, then PUTs the saved uid and the password to ModifyPwd, both as request
 * pairs and as a Base64 payload part. ModifyPwdCallback hands the reply to onModifyResponse, which
 * either reports the server's error or tells the view the change succeeded.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.ModifyPwdView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the logged-in user's new password (ModifyPwd). The view's getNewPassword is the new
 * password and getConfirmPassword its confirmation.
 */
public class ModifyPwdPresenter {

	final ModifyPwdView view;

	public ModifyPwdPresenter(ModifyPwdView view) {
		this.view = view;
	}

	public void modifyPassword(Context context) {
		String password = view.getNewPassword();
		// Only the new password is checked for emptiness; an empty confirmation then fails the
		// match below.
		if (password.length() == 0) {
			view.showChangeFailed("，请输入新密码");
			return;
		}
		// A mismatch also clears both inputs so they are typed again; an empty password does not
		// clear them.
		if (!password.equals(view.getConfirmPassword())) {
			view.showChangeFailed("，两次输入的密码不一致");
			view.clearPasswordInputs();
			return;
		}
		view.showSubmitting("提交中...");

		RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		List<NameValuePair> queryValues = new ArrayList<>();
		queryValues.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
		List<NameValuePair> bodyValues = new ArrayList<>();
		bodyValues.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
		bodyValues.add(new BasicNameValuePair("password", password));

		List<FormPart> formParts = new ArrayList<>();
		try {
			// UTF-8 is always supported in Java, so this catch is not reached in practice.
			formParts.add(new FormPart("payload", Base64.encodeToString(builder.joinQuery(bodyValues).getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = builder.buildPutUrl("ModifyPwd", "", queryValues, bodyValues);
		Log.d("rrcc", "ModifyPwd>>>url>>>" + url);
		OkHttpUtils.put(url, new ModifyPwdCallback(this), formParts);
	}

	void onModifyResponse(String response) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(response);
		if (apiResponse.getSuccess() != 1) {
			// Every failure text starts with "，", matching those in modifyPassword and
			// ModifyPwdCallback.
			view.showChangeFailed("，" + apiResponse.getErrorMsg());
		} else {
			view.showChangedAndLogout();
		}
	}
}
