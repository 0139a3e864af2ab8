/*
 * Fills the first message screen's notice-type list from a JSON response. When Success is "1" the
 * body is parsed through the activity, the result replaces the old entries and the adapter is
 * notified; when Success is "-1" with ErrorCode "2002" it shows a toast, clears the logged-in flag
 * and opens the login screen.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garradex.app.PrefKeys;
import com.garradex.bean.TypeListBean;
import com.garradex.util.ResponseCallback;

import java.util.List;

import org.json.JSONObject;

class MessageFirstResponseCallback extends ResponseCallback<String> {

    final UMessageActivityFirst owner;

    MessageFirstResponseCallback(UMessageActivityFirst owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        owner.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        owner.dismissLoading();
        JSONObject jsonObj;
        try {

            jsonObj = new JSONObject(response);
            // Any other Success value, or none, changes nothing beyond hiding the loader.
            if (jsonObj != null && jsonObj.has("Success") && jsonObj.getString("Success").equals("1")) {
                Log.d("rrcc", ">>>分类列表--=" + jsonObj.toString());

                List<TypeListBean.NoticeType> cList=owner.parseTypeList(jsonObj.toString()).getCallInfo();
                owner.noticeTypes.clear();
                owner.noticeTypes.addAll(cList);
                owner.noticeTypeAdapter.notifyDataSetChanged();
            }else if(jsonObj != null && jsonObj.has("Success") && jsonObj.getString("Success").equals("-1")&&jsonObj.getString("ErrorCode").equals("2002")){
                Toast.makeText(owner, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.loggedIn=false;
                Intent intent= new Intent(owner,LoginActivity.class);
                owner.startActivity(intent);
            }

        } catch (Exception e) {
            // Any exception, including a missing ErrorCode key on a "-1" response, is printed and
            // the loader is dismissed again.
            e.printStackTrace();
            owner.dismissLoading();
        }
    }
}
