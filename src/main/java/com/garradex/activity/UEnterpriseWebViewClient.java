/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true stops the system from handling it.
 */
package com.garradex.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UEnterpriseWebViewClient extends WebViewClient {

    final Activity activity;

    UEnterpriseWebViewClient(Activity uEnterpriseActivity){

        activity = uEnterpriseActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);
        return true;
    }

}
