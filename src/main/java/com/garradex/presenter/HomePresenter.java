/*
 * Sends one C_Home request with the stored uid, user type, enterprise and channel, and
 * HomeCallback hands the reply back to parseHomeData. That method checks login and the success
 * flag, decodes callInfo with Gson, stores every list in the model, and then shows or hides each
 * home section. The model keeps those lists so getProductData and getSalesItem can answer later
 * without a new request.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UProduct;
import com.garradex.bean.UPromotion;
import com.garradex.http.RestUrlBuilder;
import com.garradex.model.UHomePageModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.HomeDataView;
import com.garradex.view2.HomeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页数据: one C_Home request gives the ads, promotions, middle functions and the three product
 * grids: showHotSaleProducts fills the 蓝钻推荐 grid, showMarketProducts the grid whose header
 * opens the market and showNewProducts the 新品上架 grid.
 */
public class HomePresenter {

	HomeView view;
	private HomeDataView model;

	public HomePresenter(HomeView view) {
		this.view = view;
		model = new UHomePageModel();
	}

	public void loadData(Context context) {
		// The toast appears before the request is built, so it shows even if the request later
		// fails.
		view.showToast("加载中...");
		RestUrlBuilder builder = new RestUrlBuilder(
				AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Each preference defaults to an empty string, so a missing value is still sent as an
		// empty parameter.
		params.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
		params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
		String url = builder.buildGetUrl("C_Home", "", params);
		Log.w("Rest", "C_Home>>>url>>>" + url);
		OkHttpUtils.get(url, new HomeCallback(this, context));
	}

	void parseHomeData(Context context, String data) {
		ApiResponse response = new ApiResponse();
		response.parse(data);
		// When checkLogin fails, neither the model nor the view is updated.
		if (!response.checkLogin(context)) {
			return;
		}
		if (response.getSuccess() != 1) {
			view.showMessage(response.getErrorMsg());
			return;
		}
		UProduct home = null;
		// A parse failure is swallowed and leaves home null, which ends at the 数据异常 message below.
		try {
			home = new Gson().fromJson(response.getCallInfo(), UProduct.class);
		} catch (Exception e) {
		}
		if (home == null) {
			view.showMessage("数据异常！！！");
			return;
		}
		model.setAdvertiseList(home.getAdvertiseList());
		model.setPromotionList(home.getPromotion_list());
		model.setMiddleFunctionList(home.getMiddle_function_area());
		// The three product lists are stored as empty lists when absent. Advertise, promotion and
		// middle-function lists are stored as they come, null included.
		model.setProductList(orEmpty(home.getProductLists()));
		model.setSalesList(orEmpty(home.getMarket_product_list()));
		model.setNewProductList(orEmpty(home.getNew_product_list()));

		if (home.getAdvertiseList() != null) {
			view.showAdvertise(home.getAdvertiseList());
		} else {
			view.hideAdvertise();
		}
		// Promotions are always hidden first and then shown only when present. The other sections
		// choose either show or hide.
		view.hidePromotions();
		if (home.getPromotion_list() != null) {
			view.showPromotions(home.getPromotion_list());
		}
		if (home.getMiddle_function_area() != null) {
			view.showMiddleFunctions(home.getMiddle_function_area());
		} else {
			view.hideMiddleFunctions();
		}
		// Each section checks only for null, so an empty list still goes to its show method.
		if (home.getProductLists() != null) {
			view.showHotSaleProducts(home.getProductLists());
		} else {
			view.hideHotSaleProducts();
		}
		if (home.getMarket_product_list() != null) {
			view.showMarketProducts(home.getMarket_product_list());
		} else {
			view.hideMarketProducts();
		}
		if (home.getNew_product_list() != null) {
			view.showNewProducts(home.getNew_product_list());
		} else {
			view.hideNewProducts();
		}
	}

	private static List<UProduct.Product> orEmpty(List<UProduct.Product> list) {
		// A non-null list is returned as it is, not copied.
		return list == null ? new ArrayList<UProduct.Product>() : list;
	}

	/** 首页所有商品 (the search screen's data). */
	public List<UProduct.Product> getProductData() {
		return model.getAllProduct();
	}

	/** The promotion shown at this position. */
	public UPromotion getSalesItem(int position) {
		// position indexes the model's promotion list. A position out of range throws
		// IndexOutOfBoundsException.
		return model.getPromotionList().get(position);
	}
}
