package com.garradex.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UEnterpriseWebViewClient extends WebViewClient {

    final UEnterpriseActivity activity;

    UEnterpriseWebViewClient(UEnterpriseActivity uEnterpriseActivity){

        activity = uEnterpriseActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);
        return true;
    }

}
