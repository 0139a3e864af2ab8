// Stand-in for the WeChat SDK (a billing service that can't be had here), under the names the app imports: c_2 makes the API
// (WXAPIFactory). A payment sent through it answers "cancelled by the user" (-2) unless a test's own call to answerPaid(true)
// makes the following payments answer paid (0). The answer comes, as from WeChat, by opening the app's
// <package>.wxapi.WXPayEntryActivity with the error code in the intent.
package com.d.a.b.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class c_2 {

	/** The intent extra that carries the answer's error code. */
	public static final String ERR_CODE = "_wxapi_baseresp_errcode";

	private static volatile boolean paid;

	/** For tests only: whether the following payments answer paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static a_2 a(Context context, String appId) {
		return new Api(context);
	}

	private static class Api implements a_2 {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean a(String appId) {
			return true;
		}

		@Override
		public boolean a(com.d.a.b.d.a_2 req) {
			if (!(req instanceof com.d.a.b.f.a_2)) {
				return false;
			}
			Intent answer = new Intent();
			answer.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
			answer.putExtra(ERR_CODE, paid ? 0 : -2);
			if (!(context instanceof Activity)) {
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(answer);
			return true;
		}

		@Override
		public boolean a(Intent intent, b_2 handler) {
			if (intent == null || !intent.hasExtra(ERR_CODE)) {
				return false;
			}
			handler.a(new com.d.a.b.d.b_2(intent.getIntExtra(ERR_CODE, -1)));
			return true;
		}
	}
}
