/*
 * Handles the reply to an update request. When ApiResponse reports success 1, it clears
 * needReload, shows a success toast and reloads the cutting list from the server.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ApiResponse;
import com.garradex.util.LogUtil;
import com.garradex.util.ResponseCallback;

class RenameResponseCallback extends ResponseCallback<String> {
    final FastBoardCutActivity activity;

    RenameResponseCallback(FastBoardCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.d("rrcc", ">>>>--修改名称--response=" + response);

        ApiResponse rsp = new ApiResponse();
        rsp.parse(response);
        // Any other success value leaves the list and the flag as they are.
        if (rsp.getSuccess() == 1) {
            FastBoardCutActivity.needReload = false;
            Toast.makeText(activity.context, "提交成功", Toast.LENGTH_SHORT).show();
            activity.loadCuttingList();
        }

    }
}
