// Stand-in for the Alipay SDK's PayTask (a billing service that can't be had here): every payment answers "not paid"
// (resultStatus 6001, cancelled) unless a test's own call to answerPaid(true) makes the following payments answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean paid;

	/** For tests only: whether the following payments answer paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public PayTask(Activity activity) {
	}

	/** Pays the signed order string; blocks like the SDK and returns its result text. */
	public String pay(String orderInfo, boolean showLoading) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
