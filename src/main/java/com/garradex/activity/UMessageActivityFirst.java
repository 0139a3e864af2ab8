/*
 * Lists the message types for the current user type. Every onResume requests the
 * "C_MessageTypeList" list with the stored user type, and MessageFirstResponseCallback handles the
 * reply. Item taps go to MessageFirstItemClickListener, and the back image and the Back key both
 * finish the activity.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garradex.adapter.NoticeTypeAdapter;
import com.garradex.bean.TypeListBean;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UMessageActivityFirst extends BaseActivity implements View.OnClickListener {

    List<TypeListBean.NoticeType> noticeTypes;
    NoticeTypeAdapter noticeTypeAdapter;

    private ListView messageListView;
    private ImageView backButton;

    /**
     * The URL is signed with the uid and secret key from AppConfig. If no user type is stored, the
     * userType parameter is sent as an empty string.
     */
    private void loadNoticeTypes(){
        showLoading("数据加载中...");

        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("userType", PrefUtils.getString(UMessageActivityFirst.this,PrefKeys.KEY_USER_TYPE, "")));

        String url = builder.buildGetUrl("C_MessageTypeList", "", parameters);

        Log.d("rrcc", ">>>>getData 分类列表=" + url);

        OkHttpUtils.get(url, new MessageFirstResponseCallback(this));
    }

    /**
     * Gson maps the JSON text onto TypeListBean. Malformed JSON makes fromJson throw
     * JsonSyntaxException, and null input returns null.
     */
    TypeListBean parseTypeList(String data){
        Gson gson = new Gson();
        TypeListBean listBean = gson.fromJson(data, TypeListBean.class);
        return listBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_next);

        messageListView = (ListView) findViewById(R.id.message_list_first);
        // The adapter holds this list object, so rows come from whatever entries are put into
        // noticeTypes.
        noticeTypes = new ArrayList<TypeListBean.NoticeType>();
        noticeTypeAdapter = new NoticeTypeAdapter(this, noticeTypes);
        messageListView.setAdapter(noticeTypeAdapter);
        noticeTypeAdapter.notifyDataSetChanged();

        backButton = (ImageView) findViewById(R.id.message_image);
        backButton.setOnClickListener(this);

        Log.d("rrcc", ">>>-UMessageActivityFirst--");

        messageListView.setOnItemClickListener(new MessageFirstItemClickListener(this));
    }

    @Override
    protected void onResume() {
        // The request runs on every resume, so the list is fetched again on return from a message
        // screen.
        super.onResume();
        //请求消息数据
        loadNoticeTypes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_image:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by finishing the activity and returning true, so the default handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
