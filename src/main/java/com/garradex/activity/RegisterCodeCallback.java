/*
 * Handles the reply to a verification code request on the register screen. On Success "1", it
 * stores CallInfo.code in the activity's verificationCode and shows a code-sent toast.
 */
package com.garradex.activity;

import android.util.Log;
import android.widget.Toast;

import com.garradex.util.ResponseCallback;

import org.json.JSONObject;

class RegisterCodeCallback extends ResponseCallback<String>{

    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity registerActivity){

        activity = registerActivity;
    }

    @Override
    public void onSuccess(String response) {
        // the response carries the verification code, so it is not logged
        Log.d("TAG", ">>>>--验证码---response received");
        try {
            JSONObject jb = new JSONObject(response);
            if (jb != null && jb.has("Success")
                    && jb.getString("Success").equals("1")) {

                JSONObject callInfo = jb.getJSONObject("CallInfo");
                activity.verificationCode = callInfo.getString("code");
                Toast.makeText(activity.baseContext, "验证码已发送到手机", Toast.LENGTH_SHORT).show();

            } else if (jb != null && jb.has("Success") && !jb.getString("Success").equals("1")) {

                Toast.makeText(activity.baseContext, jb.getString("ErrorMsg"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("TAG", ">>>>--验证码---response could not be parsed");
            activity.showToast("获取验证码失败");
        }

    }

    @Override
    public void onFailure(Exception error) {
        activity.showToast(error.toString());
    }
}
