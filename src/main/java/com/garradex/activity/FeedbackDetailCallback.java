/*
 * Routes the feedback-detail response for UFeedbackDetailActivity. Instead of calling checkLogin
 * it tests the session itself, and a transport failure only closes the loading dialog without any
 * message.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.app.PrefKeys;
import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * The feedback detail's answer: Success 1 shows the conversation, a lost session goes to login,
 * any other failure shows the server's message.
 */
class FeedbackDetailCallback extends ResponseCallback<String> {

	final UFeedbackDetailActivity owner;

	FeedbackDetailCallback(UFeedbackDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Exception e) {
		owner.dismissLoading();
	}

	@Override
	public void onSuccess(String response) {
		owner.dismissLoading();
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(response);
		if (apiResponse.getSuccess() == 1) {
			owner.showFeedbackDetail(response);
		} else if (apiResponse.getSuccess() == -1 && apiResponse.getErrorCode() == 2002) {
			// Success -1 with ErrorCode 2002 marks an expired session. The shared
			// PrefKeys.loggedIn flag is cleared before the login screen opens, so other code
			// reading it sees the user as logged out.
			Toast.makeText(owner, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
			PrefKeys.loggedIn = false;
			owner.startActivity(new Intent(owner, LoginActivity.class));
		} else {
			Toast.makeText(owner, apiResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
