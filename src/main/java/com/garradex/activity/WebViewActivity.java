/*
 * Shows a web page inside the app. The page address and title come from the "Url" and "title"
 * intent extras. onCreate builds the views, and onStart configures the WebView and loads the
 * address. The back key steps back through the page history before closing the screen.
 */
package com.garradex.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

/**
 * This is the web view activity.
 */
public class WebViewActivity extends com.garradex.activity.BaseActivity {
    private WebView webView;
    private String url;
    ProgressBar progressBar;

    /**
     * Must run after setContentView, because the back button is looked up through the activity's
     * own findViewById.
     */
    private void initViews(View view) {
        webView = (WebView) ViewHolderUtil.findView(view, R.id.webview);
        progressBar = (ProgressBar) ViewHolderUtil.findView(view, R.id.myProgressBar );
        url = getIntent().getStringExtra("Url");
        TextView titleTextView = (TextView) ViewHolderUtil.findView(view, R.id.title_text);
        titleTextView.setText(getIntent().getStringExtra("title"));

        findViewById(R.id.back).setOnClickListener(new UEnterpriseCloseListener(this));
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView() {
        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);          //支持放大缩小
        settings.setBuiltInZoomControls(true);  //显示放大缩小按钮
        settings.setJavaScriptEnabled(true);
        // Cached copies are used whenever they exist, even if expired; only resources missing from
        // the cache come from the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new UEnterpriseChromeClient(progressBar));
        webView.loadUrl(url);
        webView.setWebViewClient(new UEnterpriseWebViewClient(this) );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_PROGRESS);

        View view = View.inflate(this, R.layout.webview, null);
        setContentView(view);

        initViews(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, it goes back one page and the key is consumed. Otherwise
        // the screen is finished.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running this in onStart means that each return to the screen, such as after another
        // activity covered it, reconfigures the WebView and loads the address again.
        setupWebView();
    }
}
