/*
 * Shows the messages of the type given by the "message_type" intent extra, in a RefreshListView of
 * 20 rows per request. onResume sets the title and requests rows from offset 0, and the list's
 * load-more action calls onNegative. Each request is a signed GET to "C_MessageList" whose reply
 * goes to MessageSecondResponseCallback. parseMessageList turns a reply's JSON into
 * MmsContentListBean.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.adapter.MessageContentAdapter;
import com.garradex.bean.MmsContentListBean;
import com.garradex.bean.MmsContentListBean.MssContent;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.DualActionListener;
import com.garradex.view.RefreshListView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Paged list of messages of one type. onNegative requests the rows after those shown.
 */
public class UMessageActivitySecond extends BaseActivity implements View.OnClickListener, DualActionListener {

    private ImageView backButton;
    private TextView titleText;
    RefreshListView messageList;

    private String messageType;
    List<MssContent> messages;

    /**
     * pageSize is sent as the "l" parameter. page is only read in this class, so every onResume
     * asks again from offset 0.
     */
    int page = 0, pageSize = 20;
    boolean loadingMore = false;

    MessageContentAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // The same type string picks the title in onResume and is given to the adapter.
        messageType = extras.getString("message_type");
        setContentView(R.layout.activity_message_list_second);

        titleText = (TextView) findViewById(R.id.title_text);
        messageList = (RefreshListView) findViewById(R.id.message_list_second);
        messages = new ArrayList<MmsContentListBean.MssContent>();
        messageAdapter = new MessageContentAdapter(this, messages, messageType);
        messageList.setAdapter(messageAdapter);
        messageAdapter.notifyDataSetChanged();

        backButton = (ImageView) findViewById(R.id.message_image_second);
        backButton.setOnClickListener(this);

        // This activity is the refresh listener: pull-down calls onPositive and load-more calls
        // onNegative.
        messageList.setLoadMoreEnabled(true);
        messageList.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only "business" gets the business title; any other value gets the enterprise-notice
        // title.
        if(messageType.equals("business")){
            titleText.setText("业务消息");
        } else{
            titleText.setText("企业通知");
        }
        loadMessages(messageType, page);
    }

    /**
     * The page argument shadows the field and is sent as "o", an offset in rows. For example, with
     * 40 rows shown, onNegative sends o=40 and l=20.
     */
    private void loadMessages(String type, int page) {
        showLoading("数据加载中...");
        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("userType", PrefUtils.getString(UMessageActivitySecond.this, PrefKeys.KEY_USER_TYPE, "")));
        parameters.add(new BasicNameValuePair("message_type", type));
        parameters.add(new BasicNameValuePair("o", page+""));
        parameters.add(new BasicNameValuePair("l", pageSize+""));

        String url = builder.buildGetUrl("C_MessageList", "", parameters);
        Log.d("rrcc", ">>>>getData 消息列表 CCC-->>>>=" + url);

        OkHttpUtils.get(url, new MessageSecondResponseCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_image_second:
                finish();
                break; 
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gson maps the reply onto MmsContentListBean. Malformed JSON throws JsonSyntaxException, and
     * null input returns null.
     */
    MmsContentListBean parseMessageList(String data){
        Gson gson = new Gson();
        MmsContentListBean listBean = gson.fromJson(data, MmsContentListBean.class);
        return listBean;
    }

    /**
     * Pull-down only logs and sends no request.
     */
    @Override
    public void onPositive() {
        Log.d("rrcc", ">>>>--AAA--onPullDownRefresh---");

    }

    @Override
    public void onNegative() {
        // The offset is the number of messages held, so with 20 loaded the next request starts at
        // row 20.
        loadingMore = true;
        loadMessages(messageType, messages.size());
        Log.d("rrcc", ">>>>-AAA--onLoadingMore---");
    }
}
