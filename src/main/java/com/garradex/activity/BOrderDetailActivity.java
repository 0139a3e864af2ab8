/*
 * Shows one order fetched by its code and lets the user confirm or refuse it. onCreate reads the
 * API key pair and the order code, binds every view, then starts the detail request. The parsed
 * reply is held in callInfo and copied into the views by fillViews. The confirm and refuse
 * buttons, visible only for a new order, post an action for the same order code through
 * submitOrderAction. bindViews must run before any reply arrives, because fillViews writes to the
 * bound view fields.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.adapter.OrderDetailFootAdapter;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.BOrderDetailBean;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.widget.NotScrollableListView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单详情界面
 */
public class BOrderDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView typeView, idView, statusView, priceView, payStatusView,
			distributionStatusView, timeView, channelView,
			customerView, contactsView, telView, addressView,
			 deliveryTimeView, remarkView,payTimeView,payRemarkView;
	private TextView editView,productAllPriceView,saleView,
	freightView,discountView, allPriceView;
	private Button updateButton,cancelButton;
	private ImageView backImage;
	/**
	 * Order code taken from the launching intent; both the detail request and the confirm/refuse
	 * actions use it.
	 */
	String orderCode;
	/**
	 * Parsed reply; it stays null until onDetailLoaded runs, so fillViews must not be called
	 * before then.
	 */
	BOrderDetailBean.CallInfoOrderDetail callInfo;
	private NotScrollableListView listView;
	private OrderDetailFootAdapter adapter;
	private LinearLayout buttonLayout;

    /**
     * Read once in onCreate, so both values stay fixed for as long as this screen lives.
     */
    String apiSecret;
    String apiKey;

    /**
     * Sends an order action for orderCode. The same params list is both encoded into the body and
     * passed to buildPutUrl with the headers, so the URL and the payload come from identical
     * values. Every argument is sent as given, so the button calls send empty strings for every
     * field but actionType.
     */
    private void submitOrderAction(String orderCode,String actionType,String payStatus,String contact,
								   String tel,String deliveryTime,String deliveryAddress,String remark,String deliveryStatus) {
        List<NameValuePair> headers = new ArrayList<NameValuePair>();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        RestUrlBuilder builder = new RestUrlBuilder(apiKey, apiSecret);
        headers.add(new BasicNameValuePair("userType", PrefUtils.getString(this, PrefKeys.USER_TYPE, "")));
        params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(this, PrefKeys.ENTERPRISE_ID, "")));
        params.add(new BasicNameValuePair("actionType", actionType));
        params.add(new BasicNameValuePair("payStatus", payStatus));
        params.add(new BasicNameValuePair("contact", contact));
        params.add(new BasicNameValuePair("tel", tel));
        params.add(new BasicNameValuePair("deliveryTime", deliveryTime));
        params.add(new BasicNameValuePair("deliveryAddress", deliveryAddress));
        params.add(new BasicNameValuePair("remark", remark));
        params.add(new BasicNameValuePair("deliveryStatus", deliveryStatus));

        // The body is the params joined by the builder, then Base64-encoded from UTF-8 bytes into
        // a single form part named payload.
        String body = builder.joinQuery(params);
        List<FormPart> formParts = new ArrayList<>();
        try {
            formParts.add(
                    new FormPart("payload", Base64.encodeToString(body.getBytes("UTF-8"), Base64.DEFAULT))
            );
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not expected to run; if it did,
            // the post below would go out with no form parts.
            e.printStackTrace();
        }
        OkHttpUtils.post(
                builder.buildPutUrl("E_Order", orderCode, headers, params),
                new SubmitCallback(this),
                formParts
        );
    }

	/**
	 * Requests one order with its SKU lines (is_sku=1), identified by the stored uid and user
	 * type; the loading dialog is shown before the request and the reply goes to DetailCallback.
	 */
	void loadDetail(String code) {
		String url;
		showLoading("数据加载中...");
		RestUrlBuilder builder;
		List<NameValuePair> params;

		builder = new RestUrlBuilder(apiKey, apiSecret);

		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", PrefUtils.getString(this, PrefKeys.UID, "")));
		params.add(new BasicNameValuePair(
			"userType",
			PrefUtils.getString(this, PrefKeys.USER_TYPE, "")
		));
		params.add(new BasicNameValuePair("is_sku", "1"));

		// The resource name E_Order plus the order code form the GET target; submitOrderAction
		// uses the same pair for actions.
		url = builder.buildGetUrl("E_Order", code, params);
		Log.d("rrcc", ">>>>detail=" + url);
		OkHttpUtils.get(url, new DetailCallback(this));
	}

	/**
	 * Keeps only the CallInfo part of the reply and redraws every field from it.
	 */
	void onDetailLoaded(String resp) {
		callInfo = parseDetail(resp).CallInfo;
		fillViews();
	}

	BOrderDetailBean parseDetail(String response) {
		return new Gson().fromJson(response, BOrderDetailBean.class);
	}

	/**
	 * Looks up every view once; the two buttons and the back image send their clicks to onClick.
	 */
	void bindViews() {
		typeView = (TextView) findViewById(R.id.order_type);
		idView = (TextView) findViewById(R.id.order_id);
		editView = (TextView) findViewById(R.id.order_edit);
		statusView = (TextView) findViewById(R.id.order_status);
		priceView = (TextView) findViewById(R.id.order_price);
		payStatusView = (TextView) findViewById(R.id.order_paystatus);
		distributionStatusView = 
				(TextView) findViewById(R.id.order_distributionstatus);
		timeView = (TextView) findViewById(R.id.order_time);
		channelView = (TextView) findViewById(R.id.channel);
		customerView = (TextView) findViewById(R.id.customer);
		contactsView = (TextView) findViewById(R.id.contacts);
		telView = (TextView) findViewById(R.id.tel);
		addressView = (TextView) findViewById(R.id.address);
		deliveryTimeView = (TextView) findViewById(R.id.delivery_time);
		remarkView = (TextView) findViewById(R.id.remark);
		payTimeView = (TextView) findViewById(R.id.pay_time);
		payRemarkView = (TextView) findViewById(R.id.pay_remark);

		listView = (NotScrollableListView) findViewById(R.id.lv_goods);
		editView.setOnClickListener(this);
		
		productAllPriceView = (TextView) findViewById(R.id.product_allprice);
		saleView = (TextView) findViewById(R.id.product_sale);
		freightView = (TextView) findViewById(R.id.product_freight);
		discountView = (TextView) findViewById(R.id.product_discount);
		allPriceView = (TextView) findViewById(R.id.all_price);
		updateButton = (Button) findViewById(R.id.update_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		updateButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.back_img);
		backImage.setOnClickListener(this);
		buttonLayout = (LinearLayout) findViewById(R.id.btn_layout);
	}

	/**
	 * Copies the order header into the text views and the order body into the goods list. A type
	 * of "1" gets the ding background and any other value the tui one. The price appears twice in
	 * different forms: for a price of 12.5 the header shows 12.5元 and the summary shows ¥12.5.
	 */
	void fillViews() {
		if(callInfo.orderHeader.getType().equals("1")){
			typeView.setBackgroundResource(R.drawable.ding);
		}
		else{
			typeView.setBackgroundResource(R.drawable.tui);
		}
		statusView.setText(callInfo.orderHeader.getStatus_string());
		idView.setText(callInfo.orderHeader.getOrdercode());
		priceView.setText(callInfo.orderHeader.getPrice()+"元");
		payStatusView.setText(callInfo.orderHeader.getPay_status_string());
		distributionStatusView.setText(callInfo.orderHeader.getDelivery_status_string());
		
		// The confirm/refuse buttons are shown only when the displayed status text equals the
		// new-order text exactly; the check compares the display string, not a status code.
		if(callInfo.orderHeader.getStatus_string().equals("新订单")){
			buttonLayout.setVisibility(View.VISIBLE);
		}else{
			buttonLayout.setVisibility(View.GONE);
		}
		timeView.setText(callInfo.orderHeader.getInsert_time());
		channelView.setText(callInfo.orderHeader.getChannel_name());
		customerView.setText(callInfo.orderHeader.getCustomer_company());
		contactsView.setText(callInfo.orderHeader.getContact());
		telView.setText(callInfo.orderHeader.getTel());
		addressView.setText(callInfo.orderHeader.getDelivery_address());
		deliveryTimeView.setText(callInfo.orderHeader.getDelivery_time());
		remarkView.setText(callInfo.orderHeader.getRemark());
		payTimeView.setText(callInfo.orderHeader.getPay_datetime());		
		payRemarkView.setText(callInfo.orderHeader.getPay_message());
		
		// A new adapter is built on each load, so the goods list always reflects the latest
		// orderBody.
		adapter = new OrderDetailFootAdapter(BOrderDetailActivity.this, callInfo.orderBody);
		listView.setAdapter(adapter);
	
		productAllPriceView.setText("¥" + callInfo.orderHeader.getPrice());
		saleView.setText("¥" + callInfo.orderHeader.getDiscount());
		freightView.setText("¥" + callInfo.orderHeader.getDelivery_charge());
		discountView.setText("¥" +callInfo.orderHeader.getCoupon());
		allPriceView.setText("¥" + callInfo.orderHeader.getNeed_pay_price());
		
	}

	@Override
	public void onClick(View v) {
		// Confirm sends actionType confirm and cancel sends refuse, both for the order code read
		// in onCreate.
		switch (v.getId()) {
			case R.id.back_img:
				try {
					finish();
				} catch (Exception e) {}
				break;
			case R.id.update_btn:
				submitOrderAction(orderCode,"confirm","","","","","","","");
				break;
			case R.id.cancel_btn:
				submitOrderAction(orderCode,"refuse","","","","","","","");
				break;
			default:
				break;
		}
	}

	/**
	 * Order matters: the key pair must be read before loadDetail builds its RestUrlBuilder, and
	 * bindViews must run before the reply can reach fillViews.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_border_detail);
		apiSecret = PrefUtils.getString(baseContext, PrefKeys.API_SECRET, "");
		apiKey = PrefUtils.getString(baseContext, PrefKeys.API_KEY, "");

		// 得到订单号
		orderCode = getIntent().getStringExtra("rodercode");

		bindViews();

		loadDetail(orderCode);

	}

	/**
	 * Back closes the screen and consumes the key; every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
