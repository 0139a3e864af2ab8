// Stand-in for the WeChat SDK (a billing service that can't be had here): the API, which registers
// the app, sends a request and hands an answer intent to a handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** Sends a request; WeChat answers by opening the app's wxapi.WXPayEntryActivity. */
	boolean sendReq(BaseReq req);

	/** Hands WeChat's answer in the intent to the handler; false when the intent holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
