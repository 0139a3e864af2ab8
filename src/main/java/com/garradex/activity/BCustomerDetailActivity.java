/*
 * Shows one customer's details and lets the user disable or re-enable that customer. onCreate
 * binds views and reads the "account" extra, and every onResume issues a GET for method
 * "E_Customer" keyed by that account. handleDetailResponse parses the JSON with Gson, keeps the
 * first CallInfo entry in customerDetail and fills the text views. The two buttons post an is_del
 * update for that customer's id through CancelOrderCallback, and clicks other than back are
 * ignored until customerDetail is set.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.http.RestUrlBuilder;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.BCustomerDetailBean;
import com.garradex.bean.BCustomerDetailBean.CustomerDetail;
import com.garradex.util.FormPart;
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BCustomerDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView customerNameText;
    private TextView customerStatusText;
    private TextView channelNameText;
    private TextView provinceNameText;
    private TextView accountText;
    private TextView telText;
    private TextView areaText;
    private TextView remarkText;
    private TextView customerCodeText;
    private Button disableButton;
    private Button updateButton;

    private ImageView backImage;

    String account;

    /**
     * Null until the first detail response is handled; onClick relies on this to block status
     * updates before data arrives.
     */
    CustomerDetail customerDetail;

    /**
     * id goes into the business params and is_del into the service params. The service params are
     * sent twice: Base64-encoded as the "payload" form part, and passed to buildRequestUrl.
     */
    private void updateCustomerStatus(String id, String company, String is_del, String channelname, String provincename, String areaname, String contact, String tel, String remark) {

        // Business params identify the caller and the customer; the service params carry only the
        // new is_del value.
        final ArrayList<NameValuePair> businessParams = new ArrayList<NameValuePair>();
        final ArrayList<NameValuePair> serviceParams = new ArrayList<NameValuePair>();
        final RestUrlBuilder restUrlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());

        // A missing stored pref is sent as an empty value, not null.
        businessParams.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(this, PrefKeys.ENTERPRISE_ID, "")));
        businessParams.add(new BasicNameValuePair("uid", PrefUtils.getString(this, PrefKeys.UID, "")));
        businessParams.add(new BasicNameValuePair("userType", PrefUtils.getString(this, PrefKeys.USER_TYPE, "")));
        businessParams.add(new BasicNameValuePair("customerid", id));

        serviceParams.add(new BasicNameValuePair("is_del", is_del));

        String bodyData = restUrlBuilder.joinQuery(serviceParams);

        String payload = "";

        List<FormPart> params = new ArrayList<>();

        String method = "E_Customer";
        try {
            // Base64.DEFAULT wraps long output with line breaks and ends with a newline. UTF-8 is
            // a charset every Java runtime must support, so the catch is not expected to run; if
            // it did, the post would go out with no payload part.
            payload = Base64.encodeToString(bodyData.getBytes("UTF-8"), Base64.DEFAULT);
            params.add(new FormPart("payload", payload));

            LogUtil.d("rrcc", ">>>>--updateE_Customer--payload=" + payload);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = restUrlBuilder.buildRequestUrl(method, "", businessParams, serviceParams);
        LogUtil.d("rrcc", ">>>>--updateE_Customer--url=" + url);
        // Posts as a form whose only part is "payload"; the callback gets this activity.
        OkHttpUtils.post(url, new CancelOrderCallback(this), params);
    }

    private BCustomerDetailBean parseDetail(String json) {
        return new Gson().fromJson(json, BCustomerDetailBean.class);
    }

    void showCustomerDetail(CustomerDetail customerDetail) {
        customerNameText.setText(customerDetail.getCompany());
        // An is_del of "0" shows as enabled (开启, color_0D); every other value shows as disabled
        // (停用, color_EA). This matches the values the two buttons send.
        if (customerDetail.getIs_del().equals("0")) {
            customerStatusText.setText("开启");
            customerStatusText.setBackgroundResource(R.color.color_0D);

        } else {
            customerStatusText.setText("停用");
            customerStatusText.setBackgroundResource(R.color.color_EA);
        }
        channelNameText.setText(customerDetail.getChannelname());
        provinceNameText.setText(customerDetail.getProvincename());
        accountText.setText(customerDetail.getContact());
        telText.setText(customerDetail.getTel());
        // The area view shows the address field, not an area name.
        areaText.setText(customerDetail.getAddress());
        remarkText.setText(customerDetail.getRemark());
        customerCodeText.setText(customerDetail.getCustomer_code());
    }

    void loadCustomer(String account) {
        showLoading("数据加载中...");
        final RestUrlBuilder restUrlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        String method = "E_Customer";

        ArrayList<NameValuePair> businessParams = new ArrayList<NameValuePair>();
        businessParams.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(this, PrefKeys.ENTERPRISE_ID, "")));
        businessParams.add(new BasicNameValuePair("uid", PrefUtils.getString(this, PrefKeys.UID, "")));
        businessParams.add(new BasicNameValuePair("userType", PrefUtils.getString(this, PrefKeys.USER_TYPE, "")));
        businessParams.add(new BasicNameValuePair("account", account));

        // Read uses a GET URL built from the business params only, with an empty second argument
        // like the update call.
        OkHttpUtils.get(restUrlBuilder.buildGetUrl(method, "", businessParams), new CustomerDetailCallback(this));
    }

    void handleDetailResponse(String result) {
        // Only the first CallInfo entry is used, so the response must hold at least one; an empty
        // list throws before any view changes.
        customerDetail = parseDetail(result).CallInfo.get(0);
        showCustomerDetail(customerDetail);
    }

    void initViews() {
        customerNameText = (TextView) findViewById(R.id.customer_name);
        customerStatusText = (TextView) findViewById(R.id.customer_status);
        channelNameText = (TextView) findViewById(R.id.channelname);
        provinceNameText = (TextView) findViewById(R.id.provincename);
        accountText = (TextView) findViewById(R.id.account);
        telText = (TextView) findViewById(R.id.tel);
        areaText = (TextView) findViewById(R.id.areaname);
        remarkText = (TextView) findViewById(R.id.remark);
        disableButton = (Button) findViewById(R.id.disable_btn);
        updateButton = (Button) findViewById(R.id.update_btn);
        customerCodeText = (TextView) findViewById(R.id.customer_code);

        disableButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);

        backImage = (ImageView) findViewById(R.id.back_img);
        backImage.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity directly and consumes the key.
            case KeyEvent.KEYCODE_BACK: {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Back is always handled; the status buttons need a loaded customer because they read its
        // id.
        if (v.getId() != R.id.back_img && customerDetail == null) return;
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.disable_btn:
                // Disable sends is_del "1"; the update button below sends "0", which shows as
                // enabled.
                updateCustomerStatus(customerDetail.getId(), "", "1", "", "", "", "", "", "");
                break;
            case R.id.update_btn:
                updateCustomerStatus(customerDetail.getId(), "", "0", "", "", "", "", "", "");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcustomer_detail);

        initViews();
        // Read once and reused by every onResume reload.
        account = getIntent().getStringExtra("account");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, including the first, so returning to this screen
        // shows fresh status.
        loadCustomer(account);
    }

}
