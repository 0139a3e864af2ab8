/*
 * Loads refund orders page by page, keeps them in a local model and filters them by order code.
 * loadRefunds and loadMoreRefunds set loadingMore before sending a GET. RefundListCallback sends
 * the reply to handleRefundList, which reads that flag to replace or append. The flag is shared
 * state that is read when the reply arrives, so it reflects the latest load call, not necessarily
 * the request this reply answers. searchRefunds only looks at the list already in the model.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.URefundOrder;
import com.garradex.http.RestUrlBuilder;
import com.garradex.model.URefundModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.RefundListStore;
import com.garradex.view2.RefundListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

public class RefundListPresenter {
	RefundListView view;
	private Context context;
	private RefundListStore model;
	/**
	 * False for a first-page load and true for a next-page load; handleRefundList uses it to
	 * decide between replace and append.
	 */
	private boolean loadingMore = false;
	public RefundListPresenter(RefundListView view,Context context){
		this.view = view;
		model = new URefundModel();
		this.context = context;
	}
	/**
	 * Sends l as the page size and o as the offset. For example, loadMoreRefunds(10, 20) asks for
	 * up to 10 refunds after the first 20.
	 */
	private void requestRefundPage(int pageSize, int currentCount) {
	    RestUrlBuilder restUrlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
	    ArrayList<BasicNameValuePair> param=new ArrayList<BasicNameValuePair>();
	  
	    param.add(new BasicNameValuePair("userType",PrefUtils.getString(context, PrefKeys.userType, "")));
	    param.add(new BasicNameValuePair("l", String.valueOf(pageSize)));
	    param.add(new BasicNameValuePair("o", String.valueOf(currentCount)));
	    String urlRequest = restUrlBuilder.buildGetUrl("C_RefundOrderList","",param);
	    Log.w("Rest", "C_RefundOrderList>>>url>>>"+urlRequest);
	    OkHttpUtils.get(urlRequest, new RefundListCallback(this));
	 }
	 final void handleRefundList(String string){
			ApiResponse apiResponse = new ApiResponse();
			apiResponse.parse(string);
			if (apiResponse.getSuccess() != 1) {
				  view.showMessage(apiResponse.getErrorMsg());
		      } else {
		    	  String m = apiResponse.getCallInfo();
		          if ("".equals(m)) {
		        	  // An empty reply on the first page tells there are no refunds. On a later page
		        	  // it only shows a hint.
		        	  if (!loadingMore) {
		        		  view.showNoRefunds();
				      } else {
				    	  view.showHint("没有更多退单信息了");
				      }
		          } else {
		        	  	Gson gson = new Gson();
		        	  	URefundOrder.CallInfoRefund callInfoRefund = null;
					 	try {
					 		callInfoRefund = gson.fromJson(m,
					 				URefundOrder.CallInfoRefund.class);
					 	} catch (Exception e) {
					 	}
					 	
					 	 List<URefundOrder.Refund> codeLists=callInfoRefund == null ? null : callInfoRefund.getLists();
					 	// On a first-page load, a non-empty result replaces the model's list; an
					 	// empty or unparsable one shows the no-refunds view.
					 	if (!loadingMore) {
						if(codeLists != null && codeLists.size()>0){
							model.setRefundList(codeLists);
							view.showLoadedRefunds(loadingMore,model.getRefundList());
						}else{
							view.showNoRefunds();
						}

					} else {
						// On a next-page load, each refund is appended in order, and the view gets
						// the whole combined list, not only the new page.
						if (codeLists != null && codeLists.size() > 0) {
							for (URefundOrder.Refund refund : codeLists) {
								model.addRefund(refund);
							}
							view.showLoadedRefunds(loadingMore, model.getRefundList());
						} else {
							view.showHint("没有更多订单信息了");
						}
					}
		          }
		      }
	 }
	 /**
	  * Sets the flag before the request, because handleRefundList reads it when the reply arrives.
	  */
	 public void loadMoreRefunds(int pageSize, int currentCount) {
		 loadingMore = true;
		 requestRefundPage(pageSize, currentCount);
	 }
	 /**
	  * Always starts again from offset 0 in replace mode; a true flag only skips the loading
	  * toast.
	  */
	 public void loadRefunds(int pageSize,boolean flag) { 
		 loadingMore = false;
		 if(!flag){
			 view.showToast("加载中...");
		 }
		 requestRefundPage(pageSize, 0);
	 }
	public void searchRefunds(String key) {
		String orderIdPattern = key;
		List<URefundOrder.Refund> searchList = new ArrayList<URefundOrder.Refund>();
		// An empty key shows the whole model list and does not filter it.
		if (key.isEmpty()) {
			searchList = model.getRefundList();
		} else {
			// the search text is matched literally
			Pattern pattern = Pattern.compile(Pattern.quote(orderIdPattern));
			if (!(orderIdPattern.length() == 0)) {
				for (URefundOrder.Refund refund: model.getRefundList()) {
					// find looks for the key anywhere in the order code, so "A1" matches "XA12".
					Matcher matcher = pattern.matcher(refund.ordercode);
					if (matcher.find()) {
						searchList.add(refund);
					}
				}
			}
		}
		// No match, or an empty model list with an empty key, shows a not-found hint that includes
		// the key.
		if (searchList == null || searchList.size() == 0) {
			view.showHint("未搜索到" + key + "订单记录");
		} else {
			view.showRefunds(searchList);
		}

	}
}
