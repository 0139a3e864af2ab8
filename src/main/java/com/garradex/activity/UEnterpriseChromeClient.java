/*
 * Mirrors a web page's load progress onto the progress bar passed in.
 */
package com.garradex.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;
import android.webkit.WebView;

class UEnterpriseChromeClient extends WebChromeClient{

    final ProgressBar progressBar;

    UEnterpriseChromeClient(ProgressBar progressBar){

        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // At 100 the bar is hidden; any lower value re-shows a hidden bar and sets its progress,
        // so a new navigation brings the bar back.
        if(newProgress == 100){
            //网页加载完成
            System.out.println("页面加载完成！");
            progressBar.setVisibility(View.GONE);
        }else{
            if(View.GONE == progressBar.getVisibility()){
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
            System.out.println("页面加载中...");
        }
    }

}
