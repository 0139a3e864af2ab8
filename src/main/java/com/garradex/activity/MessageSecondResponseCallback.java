/*
 * Fills the second message screen's list from a JSON response, in fresh-load or load-more mode
 * chosen by the activity's loadingMore flag. The failure path, the exception path and a response
 * whose Success is "1" each stop the list's load-more indicator and clear that flag when it was
 * set. A "-1" response with ErrorCode "2002" instead shows a toast, clears the logged-in flag and
 * opens the login screen.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garradex.app.PrefKeys;
import com.garradex.bean.MmsContentListBean;
import com.garradex.util.ResponseCallback;

import java.util.List;

import org.json.JSONObject;

class MessageSecondResponseCallback extends ResponseCallback<String> {

    final UMessageActivitySecond owner;

    MessageSecondResponseCallback(UMessageActivitySecond owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        owner.dismissLoading();
        if (owner.loadingMore) {
            owner.messageList.stopLoadMore();
            owner.loadingMore = false;
        }
    }

    @Override
    public void onSuccess(String response) {
        owner.dismissLoading();
        JSONObject jsonObj;
        try {

            jsonObj = new JSONObject(response);
            if (jsonObj != null && jsonObj.has("Success") && jsonObj.getString("Success").equals("1")) {
                MmsContentListBean mList = owner.parseMessageList(jsonObj.toString());
                // Rows come from CallInfo.lists; an empty array on a fresh load leaves an empty
                // list.
                List<MmsContentListBean.MssContent> cList=mList.CallInfo.lists;
                // A non-numeric total throws here and drops into the catch before the list is
                // touched.
                int t=Integer.valueOf(mList.CallInfo.total);

                // A load-more appends the next rows; any other load replaces the list.
                if (owner.loadingMore) {
                    owner.messageList.stopLoadMore();
                    owner.loadingMore = false;
                    Log.d("rrcc", ">>>分类列表-AAA- mStart=" + owner.page);
                } else {
                    owner.messages.clear();
                }
                owner.messages.addAll(cList);
                owner.messageAdapter.notifyDataSetChanged();
            }else if(jsonObj != null && jsonObj.has("Success") && jsonObj.getString("Success").equals("-1")&&jsonObj.getString("ErrorCode").equals("2002")){
                Toast.makeText(owner, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.loggedIn=false;
                Intent intent= new Intent(owner,LoginActivity.class);
                owner.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            owner.dismissLoading();
            if (owner.loadingMore) {
                owner.messageList.stopLoadMore();
                owner.loadingMore = false;
            }
        }
    }
}
