/*
 * Response handler for a request made from the message detail screen; either outcome hides the
 * loading indicator.
 */
package com.garradex.activity;

import android.util.Log;

import com.garradex.util.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MessageDetailResponseCallback extends ResponseCallback<String> {

    final UMessageDetail owner;

    MessageDetailResponseCallback(UMessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        // Failures are only logged; nothing is shown to the user.
        Log.d("Login",">>>>>update --Failure-="+e.toString());
        owner.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        owner.dismissLoading();
        JSONObject jsonObj;
        try {
            // A body that is not valid JSON throws JSONException, which is printed and otherwise
            // ignored.
            jsonObj = new JSONObject(response);
            if (jsonObj != null && jsonObj.has("Success")) {
                jsonObj.getString("Success").equals("1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
