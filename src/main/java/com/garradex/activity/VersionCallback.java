/*
 * Handles the version-info reply for BVersionActivity. It hides the loading indicator, logs the
 * reply and passes a Success "1" reply to handleVersionJson. A Success of "-1" with ErrorCode
 * "2002" shows a re-login toast, clears PrefKeys.loggedIn and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garradex.app.PrefKeys;
import com.garradex.util.ResponseCallback;

import org.json.JSONObject;

class VersionCallback extends ResponseCallback<String> {
    final BVersionActivity activity;

    VersionCallback(BVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try {
            JSONObject root = new JSONObject(response);
            Log.i("rrcc", "客户版本" + response);
            if (root != null && root.has("Success") && root.getString("Success").equals("1")) {
                activity.handleVersionJson(response);
            } else if (root != null && root.has("Success") && root.getString("Success").equals("-1")) {
                // A "-1" reply that lacks an ErrorCode field throws from getString. The catch
                // below then hides the indicator again and prints the trace.
                if (root.getString("ErrorCode").equals("2002")) {// 重新登陆
                    Toast.makeText(activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                    PrefKeys.loggedIn = false;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }

        } catch (Exception e) {
            activity.dismissLoading();
            e.printStackTrace();
        }
    }

}
