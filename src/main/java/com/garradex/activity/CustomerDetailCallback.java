/*
 * Handles the reply to a customer-detail request. It hides the activity's loading indicator and
 * parses the reply as JSON. A Success of "1" passes the raw reply string to handleDetailResponse.
 * A Success of "-1" with ErrorCode "2002" shows a re-login toast, clears PrefKeys.loggedIn and
 * opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.app.PrefKeys;
import com.garradex.util.ResponseCallback;

import org.json.JSONObject;

class CustomerDetailCallback extends ResponseCallback<String> {
    final BCustomerDetailActivity activity;

    CustomerDetailCallback(BCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // On failure only the loading indicator is hidden, and no message is shown.
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try {
            JSONObject root = new JSONObject(response);
            if (root != null && root.has("Success") && root.getString("Success").equals("1")) {
                activity.handleDetailResponse ( response ) ;
            } else if (root != null && root.has("Success") && root.getString("Success").equals("-1")) {
                // Any other ErrorCode, or any Success value other than "1" and "-1", is ignored
                // silently.
                if (root.getString("ErrorCode").equals("2002")) {// 重新登陆
                    Toast.makeText(activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                    PrefKeys.loggedIn = false;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            activity.dismissLoading();
        }
    }

}
