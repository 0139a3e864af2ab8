/*
 * Fills the three cutting lists of FastBoardCutActivity from a list request. On a Success "1"
 * reply it parses the JSON through the activity. It then replaces myCuttingList, workCuttingList
 * and kindCuttingList with the lists of CallInfo entries 0, 1 and 2, notifies each adapter, and
 * sets each section heading from the matching entry's title.
 */
package com.garradex.activity;

import com.garradex.bean.CuttingListBean;
import com.garradex.util.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CuttingListCallback extends ResponseCallback<String> {
    final FastBoardCutActivity activity;

    CuttingListCallback(FastBoardCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        // These empty lists are only starting values; on success they are replaced by references
        // to the parsed lists.
        List<CuttingListBean.Cutting.CuttinItem> myOrderList = new ArrayList<CuttingListBean.Cutting.CuttinItem>();
        List<CuttingListBean.Cutting.CuttinItem> stageList = new ArrayList<CuttingListBean.Cutting.CuttinItem>();
        List<CuttingListBean.Cutting.CuttinItem> typeList = new ArrayList<CuttingListBean.Cutting.CuttinItem>();

        try {
            JSONObject root = new JSONObject(response);
            // Any other Success value leaves the current lists, adapters and titles unchanged.
            if (root != null && root.has("Success") && root.getString("Success").equals("1")) {
                CuttingListBean obj = activity.parseCuttingList( root.toString() );
                // CallInfo is expected to hold at least three entries, in the order my orders,
                // work stage and type, so index 2 must exist.
                myOrderList = obj.CallInfo.get(0).list;
                stageList = obj.CallInfo.get(1).list;
                typeList = obj.CallInfo.get(2).list;

                // Clearing and refilling keeps the same list objects in the activity's fields.
                // Each adapter is then notified so it redraws from the new rows.
                activity.myCuttingList.clear();
                activity.workCuttingList.clear();
                activity.kindCuttingList.clear();
                activity.myCuttingList.addAll(myOrderList);
                activity.workCuttingList.addAll(stageList);
                activity.kindCuttingList.addAll(typeList);
                activity.myCuttingAdapter.notifyDataSetChanged();
                activity.workCuttingAdapter.notifyDataSetChanged();
                activity.kindCuttingAdapter.notifyDataSetChanged();

                activity.myOrderText.setText(obj.CallInfo.get(0).title);
                activity.workText.setText(obj.CallInfo.get(1).title);
                activity.kindText.setText(obj.CallInfo.get(2).title);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

}
