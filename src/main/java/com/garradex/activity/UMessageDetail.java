/*
 * Shows one message whose name, time and detail arrive as intent extras. When the "message_status"
 * extra is "0", it posts an update for the message's "id" extra to "C_Message". The body carries
 * the message type as a Base64 "payload" form field, and the reply goes to
 * MessageDetailResponseCallback.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.lamzuan.u.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UMessageDetail extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView nameText, timeText, detailText;

    private String status, name, time, detail, messageType, messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_content_item_detail);

        backButton = (ImageView) findViewById(R.id.message_image_second_detail);
        nameText = (TextView) findViewById(R.id.message_name_content_detail);
        timeText = (TextView) findViewById(R.id.message_time_content_detail);
        detailText = (TextView) findViewById(R.id.message_detail_content_detail);

        backButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        status = extras.getString("message_status");
        name = extras.getString("message_name");
        time = extras.getString("message_time");
        detail = extras.getString("message_detail");
        messageType = extras.getString("message_type");
        messageId = extras.getString("id");
        nameText.setText(name);
        timeText.setText(time);
        detailText.setText(detail);
        Log.d("rrcc", ">>>>-message_status="+status);
        // Only the exact status "0" triggers the post. A null or any other status skips the
        // network call.
        if(status != null && status.equals("0")){
            updateMessageStatus(messageId, messageType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * parameters1 carries the user type and parameters2 the message type. parameters2 is passed to
     * buildRequestUrl and is also joined into a query string, which is Base64-encoded into the
     * single form part.
     */
    private void updateMessageStatus(String number, String type) {
        Log.d("rrcc", ">>>>>-7788--update----");

        showLoading("数据更新中...");

        List<NameValuePair> parameters1 = new ArrayList<NameValuePair>();
        List<NameValuePair> parameters2 = new ArrayList<NameValuePair>();

        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        parameters1.add(new BasicNameValuePair("userType", PrefUtils.getString(UMessageDetail.this, PrefKeys.KEY_USER_TYPE, "")));

        parameters2.add(new BasicNameValuePair("message_type", type));

        String body = builder.joinQuery(parameters2);

        List<FormPart> parameters3 = new ArrayList<FormPart>();
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice. Base64.DEFAULT wraps lines and ends the output with a newline.
            parameters3.add(new FormPart("payload", Base64.encodeToString(body.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The message id is passed to buildRequestUrl as number, together with both parameter
        // lists.
        String url = builder.buildRequestUrl("C_Message", number, parameters1, parameters2);

        OkHttpUtils.post(url, new MessageDetailResponseCallback(this), parameters3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_image_second_detail:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by finishing the activity and returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
