/*
 * Handles a search reply for FastBoardCutSearchActivity. Both callbacks hide the loading indicator
 * first. A Success "1" reply is then parsed into a CuttingSearchBean through the activity and
 * shown.
 */
package com.garradex.activity;

import com.garradex.bean.CuttingSearchBean;
import com.garradex.util.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResponseCallback extends ResponseCallback<String> {
    final FastBoardCutSearchActivity activity;

    SearchResponseCallback(FastBoardCutSearchActivity activity) {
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
            // Other Success values show nothing new. A reply that fails to parse only has its
            // JSONException printed.
            if (root != null && root.has("Success") && root.getString("Success").equals("1")) {
                CuttingSearchBean bean = activity.parseSearchResult( root.toString() );
                activity.showSearchResult(bean);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
