package com.garradex.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The enterprise page's progress, and its title in the screen's title bar.
 */
class UEnterpriseTitleClient extends UEnterpriseChromeClient {

    final TextView titleView;

    UEnterpriseTitleClient(ProgressBar progressBar, TextView titleView) {
        super(progressBar);
        this.titleView = titleView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        titleView.setText(title);
    }
}
