/*
 * Handles a settlement request from FastBoardCutSecondActivity. On success it hides the loading
 * indicator and passes the raw reply, with the context given at construction, to
 * handleOrderResponse. On failure it shows the exception text in a toast.
 */
package com.garradex.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.garradex.util.ResponseCallback;

class SettlementCallback extends ResponseCallback<String> {
    final FastBoardCutSecondActivity activity;
    private final Context context;

    SettlementCallback(FastBoardCutSecondActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.baseContext, e.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();

        Log.d("rrcc", "---结算成功---");

        // No Success field is checked here; the reply's contents are judged inside
        // handleOrderResponse.
        activity.handleOrderResponse(context, response);
    }

}
