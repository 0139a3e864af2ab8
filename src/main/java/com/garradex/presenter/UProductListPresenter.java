/*
 * Loads a product list whose resource name comes from the view's getApiName. The GET carries the
 * saved uid, userType, enterpriseId and channelId, and ProductListCallback receives the reply.
 * parseProductList turns a reply body into products, an empty state or a message.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProduct.Product;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.ProductListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UProductListPresenter {
	ProductListView view;
	
	public UProductListPresenter(ProductListView view) {
		this.view = view;
	}

	/**
	 * Each call sends a fresh request.
	 */
	public void loadProducts(Context context) {
		requestProducts(context);
	}
	
	private void requestProducts(Context context) {
		view.showToast("加载中...");
		
		RestUrlBuilder builder = new RestUrlBuilder(
				AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", PrefUtils.getString(context,
				PrefKeys.UID, "")));
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(context,
				PrefKeys.USER_TYPE, "")));
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context,
				PrefKeys.ENTERPRISE_ID, "")));
		params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context,
				PrefKeys.CHANNEL_ID, "")));
		String url = builder.buildGetUrl(
				view.getApiName(), "", params);
		Log.w("Rest", view.getApiName() + ">>>url>>>"+url);
		
		OkHttpUtils.get(url, new ProductListCallback(this));
	}
	
	/**
	 * A success code other than 1 shows the server's message; an empty callInfo means there are no
	 * products.
	 */
	void parseProductList(String data) {
		ApiResponse response = new ApiResponse();
		response.parse(data);
		
		if (response.getSuccess() != 1) {
			view.showMessage(response.getErrorMsg());
		} else {
			data = response.getCallInfo();
			if ("".equals(data)) {
				view.showNoProducts();
			} else {
				Gson gson = new Gson();
				UProduct result = null;
				// A parse failure is swallowed and leaves result null, which shows the data-error
				// message.
				try {
					result = gson.fromJson(data, UProduct.class);
				} catch (Exception e) {
					
				}
				if (result == null) {
					view.showMessage("数据异常！！！");
					return;
				}
				List<Product> products = result.getProductLists();
				
				// A null or empty list shows the empty state, the same as an empty callInfo.
				if (products != null && products.size() > 0) {
					view.showProducts(products);
				} else {
					view.showNoProducts();
				}
			}
		}
	}
}
