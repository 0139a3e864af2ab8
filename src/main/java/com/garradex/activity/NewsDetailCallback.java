/*
 * Loads a cutting list detail into the news fragment. On a reply whose Success is "1", it parses
 * the JSON into a CuttingListDetailBean and stores the id on the fragment. It copies the type,
 * type id, edit flag and project name into static UCuttingBean fields, then asks the fragment to
 * show the detail and cutting lists.
 */
package com.garradex.activity;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.garradex.bean.CuttingListDetailBean;
import com.garradex.bean.UCuttingBean;
import com.garradex.util.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailCallback extends ResponseCallback<String>{

    final NewsFragment fragment;

    NewsDetailCallback(NewsFragment newsFragment){

        fragment = newsFragment;
    }

    @Override
    public void onSuccess(String response) {
        // getActivity returns null once the fragment is detached, which can happen before the
        // reply arrives, so each use of the activity is guarded.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ((BaseActivity) activity).dismissLoading();
        }

        try {
            JSONObject jb = new JSONObject(response);
            // A reply without Success, or with another value, is ignored silently; only a JSON
            // parse failure shows the load-failed toast.
            if (jb != null && jb.has("Success")
                    && jb.getString("Success").equals("1")) {

                CuttingListDetailBean bean = fragment.parseBean(jb.toString());
                fragment.remark = bean.CallInfo.id;
                UCuttingBean.stageType = bean.CallInfo.type;
                UCuttingBean.stageTypeId = bean.CallInfo.type_id;
                fragment.showDetailList(bean.CallInfo.cutting_detail);
                fragment.showCuttingList(bean.CallInfo.cutting_list,bean.CallInfo.name);
                UCuttingBean.is_edit = bean.CallInfo.is_edit;
                UCuttingBean.project_name = bean.CallInfo.project_name;

            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (activity != null) {
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onFailure(Exception error) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ((BaseActivity) activity).dismissLoading();
            Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
