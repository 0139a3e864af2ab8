/*
 * Loads one product from E_Product, using the productId extra as its id, and shows its fields,
 * image, SKU list and channel list. Loading runs on every resume, so returning to the screen
 * refreshes it. A price edit goes through a dialog whose confirm listener holds the two input
 * fields; a channel change calls setChannelSaleStatus. Both build a body beginning with an
 * actionType and share submitChange, which hands the body to the URL builder and also sends it
 * Base64-encoded as the payload form part.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.adapter.ChannelListAdapter;
import com.garradex.adapter.SkuListAdapter;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.BProductDetailBean;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.FormPart;
import com.garradex.util.ImageOptions;
import com.garradex.util.OkHttpUtils;
import com.garradex.widget.NotScrollableListView;
import com.google.gson.Gson;
import com.lamzuan.u.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商品详情 (extra "productId"): the product, its SKUs with cost and sale price, and its sales
 * channels. A SKU's prices are edited in a dialog; a channel is opened or closed for sale. Both
 * go to E_Product/{id} and the details load again.
 */
public class BProductDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backImage;
	private ImageView productImage;
	private TextView nameText;
	private TextView brandText;
	private TextView specText;
	private TextView remarkText;
	private NotScrollableListView skuListView;
	private NotScrollableListView channelListView;

	/**
	 * Read once in onCreate; every request on this screen uses it as the resource id.
	 */
	String productId;
	/**
	 * The last parsed details, replaced on each load.
	 */
	BProductDetailBean.CallInfoDetail detail;

	void bindViews() {
		backImage = (ImageView) findViewById(R.id.back_img);
		productImage = (ImageView) findViewById(R.id.product_img);
		nameText = (TextView) findViewById(R.id.product_name);
		brandText = (TextView) findViewById(R.id.product_brand);
		specText = (TextView) findViewById(R.id.product_spec);
		remarkText = (TextView) findViewById(R.id.product_remark);
		skuListView = (NotScrollableListView) findViewById(R.id.lv_sku);
		channelListView = (NotScrollableListView) findViewById(R.id.lv_channel);
		backImage.setOnClickListener(this);
	}

	/**
	 * The same three account values go with every request, read fresh from preferences with ""
	 * when absent.
	 */
	private List<NameValuePair> accountParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", PrefUtils.getString(this, PrefKeys.UID, "")));
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(this, PrefKeys.USER_TYPE, "")));
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(this, PrefKeys.ENTERPRISE_ID, "")));
		return params;
	}

	void loadDetail() {
		showLoading("数据加载中...");
		RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		// productId is the path id; ProductInfoCallback receives the answer.
		OkHttpUtils.get(builder.buildGetUrl("E_Product", productId, accountParams()), new ProductInfoCallback(this));
	}

	void showDetail(String response) {
		// Only CallInfo of the parsed body is kept, and its fields go straight into the views.
		detail = new Gson().fromJson(response, BProductDetailBean.class).CallInfo;
		nameText.setText(detail.name);
		brandText.setText(detail.brandname);
		specText.setText(detail.mass_packing);
		remarkText.setText(detail.remark);
		// New SKU and channel adapters are made on each load rather than updated.
		ImageLoader.getInstance().displayImage(detail.icon_url, productImage, ImageOptions.createDisplayOptions());
		skuListView.setAdapter(new SkuListAdapter(this, detail.sku));
		channelListView.setAdapter(new ChannelListAdapter(this, detail.channel));
	}

	/** Posts one change of this product (body: actionType and its values). */
	private void submitChange(List<NameValuePair> body) {
		showLoading("提交中...");
		RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		List<FormPart> parts = new ArrayList<FormPart>();
		// The body is joined into a query string, encoded as UTF-8 and then Base64 in DEFAULT
		// mode, which breaks the output into lines; Java always supports UTF-8, so the catch is
		// not expected to run.
		try {
			parts.add(new FormPart("payload", Base64.encodeToString(builder.joinQuery(body).getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// ProductEditCallback handles the answer to the post.
		OkHttpUtils.post(builder.buildRequestUrl("E_Product", productId, accountParams(), body), new ProductEditCallback(this), parts);
	}

	/** Opens the price dialog of one SKU, filled with its cost and sale price. */
	public void editSku(View v, String skuId, String cost, String sellprice) {
		// Inflated with a null parent because the dialog supplies the container.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_price, null);
		EditText costEdit = (EditText) dialogView.findViewById(R.id.edt_cost);
		EditText priceEdit = (EditText) dialogView.findViewById(R.id.edt_sellprice);
		costEdit.setText(cost);
		priceEdit.setText(sellprice);
		// The confirm listener is handed the two fields themselves, so it reads whatever they hold
		// when OK is pressed.
		new AlertDialogBuilder(this).builder().setTitle("修改价格").setView(dialogView)
				.setPositiveButton("确定", new SkuPriceConfirmListener(this, skuId, costEdit, priceEdit))
				.setNegativeButton("取消", new SkuPriceCancelListener(this))
				.show();
	}

	void updateSkuPrice(String skuId, String cost, String sellprice) {
		List<NameValuePair> body = new ArrayList<NameValuePair>();
		// actionType "price" names the change; cost and sellprice are sent as the strings passed
		// in, without checks here.
		body.add(new BasicNameValuePair("actionType", "price"));
		body.add(new BasicNameValuePair("skuId", skuId));
		body.add(new BasicNameValuePair("cost", cost));
		body.add(new BasicNameValuePair("sellprice", sellprice));
		submitChange(body);
	}

	/** issale "1" puts the product on sale in the channel, "0" takes it off. */
	public void setChannelSaleStatus(String channelId, String issale) {
		List<NameValuePair> body = new ArrayList<NameValuePair>();
		// actionType "channel" names this change, with the channel and its new issale value.
		body.add(new BasicNameValuePair("actionType", "channel"));
		body.add(new BasicNameValuePair("channelId", channelId));
		body.add(new BasicNameValuePair("issale", issale));
		submitChange(body);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bproduct_detail);
		// Read once; the id stays the same while the activity lives.
		productId = getIntent().getStringExtra("productId");
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume rather than onCreate also refreshes the details after another screen
		// closes.
		loadDetail();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed with true after finish(), so super's key handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
