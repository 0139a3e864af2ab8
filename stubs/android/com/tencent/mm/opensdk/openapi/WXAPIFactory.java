// Stand-in for the WeChat SDK (a billing service that can't be had here): makes the API. A payment
// sent through it answers "cancelled by the user" (-2) unless a test's own call to answerPaid(true)
// makes the following payments answer paid (0). The answer comes, as from WeChat, by opening the
// app's <package>.wxapi.WXPayEntryActivity with the error code in the intent.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

	/** The intent extra that carries the answer's error code. */
	public static final String ERR_CODE = "_wxapi_baseresp_errcode";

	private static volatile boolean paid;

	/** For tests only: whether the following payments answer paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context);
	}

	private static class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof PayReq)) {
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
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(ERR_CODE)) {
				return false;
			}
			handler.onResp(new BaseResp(intent.getIntExtra(ERR_CODE, -1)));
			return true;
		}
	}
}
