/*
 * Parses the common JSON envelope of server replies (Success, ErrorCode, ErrorMsg, CallInfo) and
 * detects an expired login, which is Success -1 together with ErrorCode 2002. parse must run
 * before any getter or before checkLogin, because the fields keep their defaults until then. In
 * the expired case, checkLogin shows a blocking dialog whose button hands off to
 * LoginRedirectListener.
 */
package com.garradex.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
	private int success;
	private int errorCode;
	private String errorMsg;
	private String callInfo;

	public int getSuccess() {
		return success;
	}

	public void parse(String result) {
		try {
			JSONObject object = new JSONObject(result);
			// A missing key falls back to 0, a default failure message or an empty call info. A
			// JSON error stops parsing at the failing step and keeps whatever was assigned up to
			// that point.
			success = object.has("Success") ? Integer.valueOf(
					(object.get("Success")).toString()).intValue() : 0;
			errorCode = object.has("ErrorCode") ? Integer.valueOf(
					(object.get("ErrorCode")).toString()).intValue() : 0;
			errorMsg = object.has("ErrorMsg") ? object.get("ErrorMsg")
					.toString() : "数据加载失败.";
			callInfo = object.has("CallInfo") ? object.get("CallInfo")
					.toString() : "";
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/** True for an empty answer or a failure with ErrorCode 2002: the login has expired. */
	public static boolean isLoginExpired(String result) {
		ApiResponse response = new ApiResponse();
		response.parse(result);
		return "".equals(result) || (response.getSuccess() == -1 && response.getErrorCode() == 2002);
	}

	public boolean checkLogin(Context context) {
		if (getSuccess() == -1 && getErrorCode() == 2002) {
			// The dialog cannot be cancelled, so the user has to press the button that leads to
			// the login screen. Returning false tells the caller that the reply is not usable.
			new AlertDialogBuilder(context).builder().setTitle("提示")
					.setMessage(getErrorMsg()).setCancelable(false)
					.setPositiveButton("确定",
							new LoginRedirectListener(this, context))
					.show();
			return false;
		}
		return true;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getCallInfo() {
		// An empty JSON array is turned into an empty string, and the stored field itself is
		// overwritten.
		if ("[]".equals(callInfo)) {
			callInfo = "";
		}
		return callInfo;
	}
}
