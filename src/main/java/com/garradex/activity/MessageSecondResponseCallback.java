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
        owner.dismissLoading2();
        // A failed load-more still stops the list's load-more state and clears the flag.
        if (owner.loadingMore) {
            owner.messageList.stopLoadMore();
            owner.loadingMore = false;
        }
    }

    @Override
    public void onSuccess(String response) {
        owner.dismissLoading2();
        JSONObject jsonObj;
        try {

            jsonObj = new JSONObject(response);
            if (jsonObj != null && jsonObj.has("Success") && jsonObj.getString("Success").equals("1")) {
                MmsContentListBean mList = owner.parseMessageList(jsonObj.toString());
                List<MmsContentListBean.MssContent> cList=mList.CallInfo.lists;
                // total arrives as text. If it is not numeric, Integer.valueOf throws and control
                // lands in the catch below.
                int t=Integer.valueOf(mList.CallInfo.total);

                if (owner.loadingMore) {
                    owner.messageList.stopLoadMore();
                    owner.loadingMore = false;
                    // A full page advances page by pageSize-1. A short page advances it by its
                    // size minus one, but only if total exceeds pageSize. For example, with
                    // pageSize 10 and page 1, a full page gives 10 and four rows give 4. An empty
                    // page changes nothing.
                    if(cList.size()>0&&cList.size()==owner.pageSize){
                        owner.page = owner.page + owner.pageSize-1;
                    }else if(t>owner.pageSize&&cList.size()>0&&cList.size()<owner.pageSize){
                        owner.page = owner.page + cList.size()-1;
                    }
                    Log.d("rrcc", ">>>分类列表-AAA- mStart=" + owner.page);
                }
                // Every success, load-more included, replaces messages wholesale rather than
                // appending rows.
                owner.messages.clear();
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
            owner.dismissLoading2();
        }
    }
}
