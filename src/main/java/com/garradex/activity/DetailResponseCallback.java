/*
 * Handles the item-detail reply for FastBoardCutSecondActivity. After hiding the loading
 * indicator, it parses a Success "1" reply through the activity. It replaces the activity's types
 * with the reply's type_list, binds cutting_detail, and then builds the tabs and fragments, in
 * that order.
 */
package com.garradex.activity;

import android.util.Log;

import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DetailResponseCallback extends ResponseCallback<String> {
    final FastBoardCutSecondActivity activity;

    DetailResponseCallback(FastBoardCutSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the screen stays as it was; the exception is only logged with its stack
        // trace.
        activity.dismissLoading();
        Log.e("rrcc", "detail request failed", e);
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();

        List<CuttingListDetailBean.Content> tempList = new ArrayList<CuttingListDetailBean.Content>();
        try {
            JSONObject root = new JSONObject(response);
            // Any Success value other than "1" returns before types is touched, so the tabs and
            // fragments are not rebuilt.
            if (root == null || !root.has("Success") || !root.getString("Success").equals("1")) {
                return;
            }

            CuttingListDetailBean bean = activity.parseCuttingList(root.toString());
            List<CuttingListDetailBean.Content.Type> typs = bean.CallInfo.type_list;

            activity.types.clear();
            activity.types.addAll(typs);

            activity.bindDetails(bean.CallInfo.cutting_detail);
            // initTabs and initFragments are called only after types has been refilled and the
            // details bound.
            activity.initTabs();
            activity.initFragments();
            Log.d("rrcc", ">>>--测试加载--定位--ChannelIndex=" + activity.channelIndex);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

}
