/*
 * Handles the reply to a collect request made from the news fragment. Both paths first hide the
 * loading indicator of the given context, which must therefore be a BaseActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

class NewsCollectCallback extends ResponseCallback<String>{
    
    private final Context context;
    final NewsFragment fragment;

    NewsCollectCallback(NewsFragment newsFragment,Context mContext){

        fragment = newsFragment;
        context = mContext;
    }

    @Override
    public void onSuccess(String response) {
        
        ((BaseActivity) context).dismissLoading();
        Log.w("TAG", "shopcart>>>>>" + response);

        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);

        // Messages are shown only when checkLogin accepts the response. A success flag of 1 shows
        // a confirmation toast, and any other value shows the server's error message.
        if (apiResponse.checkLogin(context)) {

            if (apiResponse.getSuccess() != 1) {

                Toast.makeText(context, apiResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
            } else {
                
                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onFailure(Exception error) {

        ((BaseActivity) context).dismissLoading();
        // Transport failures show the exception text.
        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
    }

}
