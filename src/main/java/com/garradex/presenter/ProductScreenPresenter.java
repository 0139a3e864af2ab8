/*
 * Drives the product filter screen through two requests. requestTags fetches tag groups and
 * requestProducts fetches products that match the selected tags and price range. Each builds a GET
 * URL with RestUrlBuilder from the AppConfig uid and secret key plus values stored in preferences,
 * and sends it with OkHttpUtils. The callback then calls back into parseTags or parseProducts.
 * Both parsers unwrap an ApiResponse, accept only success code 1, decode CallInfo with Gson and
 * push the result to the TagPanelView. The selected tags are read from the ScreeningManager
 * singleton.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UTag;
import com.garradex.bean.UTag.GroupTags;
import com.garradex.http.RestUrlBuilder;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.model.UScreeningModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ScreeningManager;
import com.garradex.view2.TagListView;
import com.garradex.view2.TagPanelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 筛选商品
 *
 */
public class ProductScreenPresenter {
	/**
	 * Package-private so the callback classes can reach the view directly.
	 */
	TagPanelView view;
	/**
	 * Holds the parsed tag groups so child lists can be looked up by index after parseTags.
	 */
	private TagListView model;
	
	public ProductScreenPresenter(TagPanelView view) {
		this.view = view;
		model = new UScreeningModel();
	}
	
	/**
	 * Sends a request only when tags, minPrice or maxPrice is non-empty; with all three "" nothing
	 * is sent and the view is not told.
	 */
	public void loadProducts(Context context, String minPrice, String maxPrice) {
		if (!"".equals(ScreeningManager.getInstance().getSelectedTags())
				|| !"".equals(minPrice)
				|| !"".equals(maxPrice)) {
			requestProducts(context, minPrice, maxPrice);
		}
	}
	
	public void requestTags(Context context) {
		RestUrlBuilder builder = new RestUrlBuilder(
				AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context,
				PrefKeys.ENTERPRISE_ID, "")));
		params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context,
				PrefKeys.CHANNEL_ID, "")));
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(context,
				PrefKeys.USER_TYPE, "")));
		
		String url = builder.buildGetUrl(
				"C_ProductTags", "", params);
		Log.w("Rest", "C_ProductTags>>>url>>>"+url);
		OkHttpUtils.get(url, new ProductTagsCallback(this));
	}
	
	private void requestProducts(Context context, 
			String minPrice, String maxPrice) {
		// The filter loading state is shown before the request is built, so it is visible for the
		// whole round trip.
		view.showFilterLoading();
		
		RestUrlBuilder builder = new RestUrlBuilder(
				AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", PrefUtils.getString(context,
				PrefKeys.UID, "")));
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context,
				PrefKeys.ENTERPRISE_ID, "")));
		params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context,
				PrefKeys.CHANNEL_ID, "")));
		params.add(new BasicNameValuePair("l", "99999"));
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(context,
				PrefKeys.USER_TYPE, "")));
		// Selected tags are read again at request time, so they match what loadProducts checked.
		params.add(new BasicNameValuePair("tags", ScreeningManager.getInstance().getSelectedTags()));
		params.add(new BasicNameValuePair("minPrice", minPrice));
		params.add(new BasicNameValuePair("maxPrice", maxPrice));
		
		String url = builder.buildGetUrl(
				"C_ProductList", "", params);
		Log.w("Rest", "C_ProductList>>>url>>>tags>>>>"+url);
		OkHttpUtils.get(url, new ProductResultCallback(this));
	}
	
	final void parseProducts(String data) {
		ApiResponse response = new ApiResponse();
		response.parse(data);
		
		// Any success code other than 1 shows the server's error message.
		if (response.getSuccess() != 1) {
			view.showError(response.getErrorMsg());
		} else {
			data = response.getCallInfo();
			// A successful reply with an empty CallInfo means no products matched the filter.
			if ("".equals(data)) {
				view.showNoFilterResult();
			} else {
				Gson gson = new Gson();
				UProduct result = null;
				// If decoding fails, the method returns after showing the error, and the view
				// keeps no product list.
				try {
					result = gson.fromJson(data, UProduct.class);
				} catch (Exception e) {
					view.showError(response.getErrorMsg());
					return;
				}
				
				List<Product> products = result.getProductLists();
				
				// A null or empty product list is treated the same as an empty CallInfo.
				if (products != null && products.size() > 0) {
					view.showProducts(products);
				} else {
					view.showNoFilterResult();
				}
			}
		}
	}
	
	void parseTags(String data) {
		ApiResponse response = new ApiResponse();
		response.parse(data);
		
		// Tag replies follow the same success-code check as parseProducts.
		if (response.getSuccess() != 1) {
			view.showError(response.getErrorMsg());
		} else {
			data = response.getCallInfo();
			if ("".equals(data)) {
				view.resetTags();
			} else {
				Gson gson = new Gson();
				UTag result = null;
				try {
					result = gson.fromJson(data, UTag.class);
				} catch (Exception e) {
					// A decoding failure is only logged, and the tag panel is reset instead of
					// showing an error.
					Log.w("Rest", "C_ProductTags parse failed", e);
					view.resetTags();
					return;
				}
				List<GroupTags> tagList = result.getTags();
				if (tagList != null && tagList.size() > 0) {
					// The model must receive the groups before getChildTagList(0) is called on it.
					model.setTagsList(tagList);
					
					// The first group's children are shown together with that group's id, so the
					// panel opens on group 0.
					if (model.getChildTagList(0) != null) {
						view.showChildTags(model.getChildTagList(0), 
								tagList.get(0).getId());
					}
					// Group tags are shown last, taken from the model's list without its default
					// entry.
					view.showGroupTags(model.getTagsListNoDefault());
				} else {
					view.resetTags();
				}
			}
		}
	}
}
