/*
 * Handles the registration reply. On Success "1", it shows a toast prompting login and finishes
 * RegisterActivity.
 */
package com.garradex.activity;

import android.util.Log;
import android.widget.Toast;

import com.garradex.util.ResponseCallback;

import org.json.JSONObject;

class RegisterSubmitCallback  extends ResponseCallback<String>{

    final RegisterActivity activity;

    RegisterSubmitCallback(RegisterActivity registerActivity){

        activity = registerActivity;
    }

    @Override
    public void onSuccess(String response) {

        Log.d("TAG", ">>>>--注册---response=" + response);
        try {
            JSONObject jb = new JSONObject(response);
            if (jb != null && jb.has("Success")
                    && jb.getString("Success").equals("1")) {

                Toast.makeText(activity.baseContext, "注册成功，请登录", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else if (jb != null && jb.has("Success") && !jb.getString("Success").equals("1")) {

                Toast.makeText(activity.baseContext, jb.getString("ErrorMsg"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("TAG", "register response parse error", e);
            activity.showToast(e.toString());
        }

    }

    @Override
    public void onFailure(Exception error) {
        activity.showToast(error.toString());
    }
}
