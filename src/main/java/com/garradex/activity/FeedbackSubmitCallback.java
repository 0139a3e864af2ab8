/*
 * Handles the response to a feedback submission from BFeedbackActivity. The loading dialog closes
 * first, ApiResponse parses the body and checkLogin may end the handling. On Success 1 a thank-you
 * toast shows before finish closes the screen; otherwise the server's message or a network-error
 * toast appears and the screen stays open for another try.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * Answer of UserFeedback: on success the screen thanks the user and closes.
 */
class FeedbackSubmitCallback extends ResponseCallback<String> {
    final BFeedbackActivity activity;

    FeedbackSubmitCallback(BFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);
        if (!apiResponse.checkLogin(activity)) {
            return;
        }
        if (apiResponse.getSuccess() == 1) {
            Toast.makeText(activity, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, apiResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
