// Stand-in for the WeChat SDK (a billing service that can't be had here), under the names the app imports: a_2 is the API
// (IWXAPI): register the app, send a request, hand an answer intent to a handler.
package com.d.a.b.g;

import android.content.Intent;

public interface a_2 {

	/** Registers the app id. */
	boolean a(String appId);

	/** Sends a request; WeChat answers by opening the app's wxapi.WXPayEntryActivity. */
	boolean a(com.d.a.b.d.a_2 req);

	/** Hands WeChat's answer in the intent to the handler; false when the intent holds none. */
	boolean a(Intent intent, b_2 handler);
}
