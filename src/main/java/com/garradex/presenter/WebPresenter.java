/*
 * Fetches the enterprise page address from C_Enterprise and hands it to a web screen. The
 * constructor keeps the context used to read the saved userType, enterpriseId and channelId.
 * attachView stores the screen and starts the request at once, and WebCallback passes a non-empty
 * reply to handlePage.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.WebPageView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gives a web screen the address of the enterprise's page (C_Enterprise) through loadUrl.
 */
public class WebPresenter {
	/**
	 * Null until attachView runs; loadPage and handlePage both use it, so attachView must come
	 * first.
	 */
	WebPageView view;
	private Context context;

	public WebPresenter(Context context) {
		this.context = context;
	}

	/** Takes the screen and loads the page address into it. */
	public void attachView(WebPageView view) {
		this.view = view;
		loadPage();
	}

	private void loadPage() {
		view.showToast("加载中...");
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		param.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
		param.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
		param.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
		String url = restUrlBuilder.buildGetUrl("C_Enterprise", "", param);
		Log.d("rrcc", "C_Enterprise>>>url>>>" + url);
		OkHttpUtils.get(url, new WebCallback(this));
	}

	/** A lost session goes to showEmpty, another failure to showMessage, the page address to loadUrl. */
	final void handlePage(String response) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(response);
		// Tested before the general failure check, because this reply also has a success code
		// other than 1 and would otherwise show a message.
		if (apiResponse.getSuccess() == -1 && apiResponse.getErrorCode() == 2002) {
			view.showEmpty();
		} else if (apiResponse.getSuccess() != 1) {
			view.showMessage(apiResponse.getErrorMsg());
		} else {
			try {
				// A callInfo that is not a JSON object, or that lacks url, throws and shows the
				// load-failure text.
				view.loadUrl(new JSONObject(apiResponse.getCallInfo()).getString("url"));
			} catch (JSONException e) {
				view.showMessage("数据加载失败.");
			}
		}
	}
}
