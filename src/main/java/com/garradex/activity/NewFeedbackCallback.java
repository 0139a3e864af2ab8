package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * Success closes the new-feedback screen, so the list it came from reloads; a failure shows the
 * server's message and keeps the text.
 */
class NewFeedbackCallback extends ResponseCallback<String> {

	final UNewFeedbackActivity owner;

	NewFeedbackCallback(UNewFeedbackActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Exception e) {
		owner.dismissLoading2();
		Toast.makeText(owner, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String response) {
		owner.dismissLoading2();
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(response);
		if (!apiResponse.checkLogin(owner)) {
			return;
		}
		if (apiResponse.getSuccess() == 1) {
			Toast.makeText(owner, "提交成功", Toast.LENGTH_SHORT).show();
			owner.finish();
		} else {
			Toast.makeText(owner, apiResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
