package com.garradex.activity;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * Answer to the code request (only a message) or to the new password (back to the login).
 */
class ForgetPwdCallback extends ResponseCallback<String> {

	final UForgetPwdActivity activity;
	final boolean submitted;

	ForgetPwdCallback(UForgetPwdActivity activity, boolean submitted) {
		this.activity = activity;
		this.submitted = submitted;
	}

	@Override
	public void onSuccess(String response) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(response);
		if (apiResponse.getSuccess() != 1) {
			activity.showToast(apiResponse.getErrorMsg());
		} else if (submitted) {
			activity.showToast("密码已重置，请登录");
			activity.finish();
		} else {
			activity.showToast("验证码已发送到手机");
		}
	}

	@Override
	public void onFailure(Exception e) {
		activity.showToast(e.toString());
	}
}
