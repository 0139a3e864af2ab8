package com.garradex.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UEnterpriseChromeClient extends WebChromeClient{

    final UEnterpriseActivity activity;

    UEnterpriseChromeClient(UEnterpriseActivity uEnterpriseActivity){

        activity = uEnterpriseActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if(newProgress == 100){
            //网页加载完成
            System.out.println("页面加载完成！");
            activity.progressBar.setVisibility(View.GONE);
        }else{
            if(View.GONE == activity.progressBar.getVisibility()){
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
            System.out.println("页面加载中...");
        }
    }

}
