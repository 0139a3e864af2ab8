/*
 * Loads one refund order's detail and passes its parts to the view. loadRefundDetail shows a
 * loading toast and sends a signed GET. RefundDetailCallback sends the reply to
 * handleRefundDetail, which parses it and shows the summary, line items, workflow and images in
 * that order. showImageDialog only forwards an image URL to the view.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UOrderDetails.WorkFlowList;
import com.garradex.bean.URefundDetail;
import com.garradex.bean.URefundDetail.Detail;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.RefundDetailView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RefundDetailPresenter {
	RefundDetailView view;
	public RefundDetailPresenter(RefundDetailView v){
		view=v;
	}
	/**
	 * A success code other than 1 shows the server error, and an empty call info shows a failure
	 * message.
	 */
	final void handleRefundDetail(String string){
		  Log.w("TAG", "C_RefundOrderDetail>>>>>>>>>" + string);
		  ApiResponse apiResponse = new ApiResponse();
		  apiResponse.parse(string);
		  if (apiResponse.getSuccess() != 1) {
			  view.showMessage(apiResponse.getErrorMsg());
	      } else {
	    	  String m = apiResponse.getCallInfo();
	          if ("".equals(m)) {
	        	  view.showMessage("退单详情失败！！！");
	          } else {
	        	  	Gson gson = new Gson();
	        	  	URefundDetail.RefundDetails details = null;
				 	 try {
						 details = gson.fromJson(m, URefundDetail.RefundDetails.class);
					 } catch (Exception e) {
						 // A parse exception shows the same failure message and returns before any
						 // detail view is updated.
						 view.showMessage("退单详情失败！！！");
						 return;
					 }
				 	// The summary is shown first, then the line items, then the workflow, which is
				 	// hidden when empty, then the images.
				 	view.showRefundDetail(details);
				 	List<Detail> list = details.order_detail_list;
				 	view.showRefundDetails(list);
				 	List<WorkFlowList> wfList = details.workflowList;
				 	// An empty workflow list hides the workflow.
				 	if(wfList.size() == 0){
				 		view.hideWorkFlow();
				 	}else{
				 		view.showWorkFlow(wfList);
				 	}
				 	List<String> imgList = details.img_list;
				 	// A null or empty image list shows the no-images text instead of images.
				 	if(imgList==null || imgList.size()==0){
				 		view.showNoImages();
				 	}else{
				 		view.showRefundImages(imgList);
				 	}
	          }
	      }
	 }
	 /**
	  * The order code is the second argument to buildGetUrl, next to the stored uid and user type,
	  * and is_sku is always "1".
	  */
	 private void requestRefundDetail(String orderid,Context context) {
		    RestUrlBuilder restUrlBuilder = new RestUrlBuilder(
			          AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());

			  ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
			    param.add(new BasicNameValuePair("uid",
				          PrefUtils.getString(context, PrefKeys.uid, "")));
			    param.add(new BasicNameValuePair("userType", PrefUtils.getString(
				          context, PrefKeys.userType, "")));
			    param.add(new BasicNameValuePair("is_sku", "1"));
			      
			    String urlRequest = restUrlBuilder.buildGetUrl(
				          "C_RefundOrderDetail", orderid, param);
				
			    LogUtil.d("Rest", ">>>>--C_RefundOrderDetail url=" + urlRequest);
			    OkHttpUtils.get(urlRequest, new RefundDetailCallback(this));
	 }
	 
	 public void showImageDialog(String imageUrl) {
		    view.showImageDialog(imageUrl);
	 }
	
	 public void loadRefundDetail(String  orderCode, Context context) {
		    view.showToast("加载中...");
		 	requestRefundDetail( orderCode, context);
	 }
}
