/*
 * Loads the pay types for an order, keeps the user's choice among online, offline and balance
 * payment, and starts the matching payment. loadPayTypes sends a GET whose reply comes back
 * through PayTypeCallback to handlePayTypeList, which passes the parsed list to the view.
 * changePayType records the chosen category and item, and its select helpers fill the code fields.
 * confirmPay checks those fields. selectPayTypeById reads the list that changePayType stored, so
 * changePayType must first have run with a non-empty list.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UPayType;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.PayTypeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PayTypePresenter {
	PayTypeView view;

	/**
	 * Holds "0", "1" or "2", the index last passed to changePayType, and stays null until that
	 * method runs; confirmPay compares against these strings.
	 */
	private String selectedType ;
	private String onlineCode = "";
	private String offlineCode = "";
	private Boolean balanceAllowed = false;
	private List<UPayType.Items> payTypes;
	private int selectedPayId;
	/**
	 * Starts at -1 so the first changePayType call always passes its change check, whatever index
	 * it gets.
	 */
	int selectedIndexType = -1;// 支付方式改变记录
	public PayTypePresenter(PayTypeView view){
		this.view = view;
	}
	/**
	 * A success code other than 1 shows the server's error, and an empty call info shows a long
	 * notice. A body that fails to parse is only logged, and nothing is shown.
	 */
	void handlePayTypeList(String string){
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(string);
		if (apiResponse.getSuccess() != 1) {
			view.showMessage(apiResponse.getErrorMsg());
		}else{
			String content = apiResponse.getCallInfo();
			if ("".equals(content)) {
				view.showLongToast("商家暂未开通支付功能...");
			} else {
					Gson gson = new Gson();

					UOrderDetails payTypeList = null;
					try {
						payTypeList = gson.fromJson(content,
								UOrderDetails.class);
					} catch (Exception e) {
						Log.w("Rest", "PayTypeList parse failed", e);
					}
					if (payTypeList == null) {
						return;
					}

					List<UPayType> paysList = payTypeList.getPayTypeList();

					view.showPayTypes(paysList);
			}
		}
		
	}
	/**
	 * Builds a signed GET for "PayTypeList" from the stored user type, enterprise and channel ids,
	 * plus the order id; a missing preference is sent as an empty string.
	 */
	private void requestPayTypes(Context context,String orderId){
		view.showToast("加载中...");
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		
		ArrayList<BasicNameValuePair> param=new ArrayList<BasicNameValuePair>();
		param.add(new BasicNameValuePair("userType",PrefUtils.getString(context, PrefKeys.userType, "")));
		param.add(new BasicNameValuePair("enterpriseId",PrefUtils.getString(context, PrefKeys.enterpriseId, "")));
		param.add(new BasicNameValuePair("channelId",PrefUtils.getString(context, PrefKeys.channelId, "")));
		param.add(new BasicNameValuePair("orderId",orderId));
		
		String urlRequest = restUrlBuilder.buildGetUrl("PayTypeList","",param);
		
		 Log.w("Rest", "PayTypeList>>>url>>>"+urlRequest);
		
		 OkHttpUtils.get(urlRequest, new PayTypeCallback(this));
	}
	/**
	 * Each category is blocked while its code is empty or its balance flag is false. A select
	 * helper clears the other category's code, so after an online choice the offline code is
	 * always "".
	 */
	public void confirmPay() {
		if ("1".equals(selectedType) && "".equals(onlineCode)) {
			view.showMessage("商家暂未设置线上支付");
		} else if ("0".equals(selectedType) && "".equals(offlineCode)) {
			view.showMessage("商家暂未设置线下支付");
		} else if ("2".equals(selectedType) && !balanceAllowed) {
			view.showMessage("商家暂未设置余额支付");
		} else {
			view.showToast("确认中...");
			if ("1".equals(selectedType)) {
				view.startOnlinePay(onlineCode);
			} else if ("0".equals(selectedType)) {
				view.startOfflinePay(offlineCode);
			} else if ("2".equals(selectedType)) {
				view.startBalancePay();
			}
		}
	}
	/**
	 * Falls back to position 0 when no item has the id; when several match, the last one wins
	 * because the loop does not break.
	 */
	public void selectPayTypeById(int payTypeId) {
		int position = 0;
		for (int i = 0; i < payTypes.size(); i++) {
			if (payTypes.get(i).id == payTypeId) {
				position = i;
			}
		}
		view.showBankAccountPicker(payTypes,position);
	}
	/**
	 * selectedType is updated on every call, but the item work runs only when the index differs
	 * from the last one, so picking the same category again keeps the earlier item.
	 */
	public void changePayType(int index,List<UPayType.Items> list){
		selectedType=String.valueOf(index);
		if (selectedIndexType!=index) {
			selectedIndexType=index;
			// An empty list leaves payTypes and selectedPayId as they were and skips
			// setSelectedPayItemId.
			if (list.size()==0) {
				view.showPayTypeUnavailable();
			}else{
				 payTypes=list;
				 if (index==1) {
					// Online keeps the last checked item, or item 0 when none is checked. For
					// example, with items 0 and 2 checked it picks 2.
					int isCheckedOne=0;
					for(int i=0;i<list.size();i++){
						if (list.get(i).getIsChecked()) {
							isCheckedOne=i;
						}
					}
					selectOnlinePayType(isCheckedOne, payTypes);
					selectedPayId = list.get(isCheckedOne).id;
				}else if (index==0) {
					// Offline takes the first checked item; if none is checked, no offline code is
					// set and selectedPayId keeps its previous value.
					for(int i=0;i<list.size();i++){
						if (list.get(i).getIsChecked()) {
							selectOfflinePayType(list.get(i));
							selectedPayId = list.get(i).id;
							break;
						}
					}
				}else if (index==2) {
					// With one balance item it is used whether or not it is checked; with more,
					// the first checked one is used. Balance ids come from pay_id, while the other
					// categories use id.
					if (list.size()>1) {
						for(int i=0;i<list.size();i++){
							if (list.get(i).getIsChecked()) {
								selectBalancePayType(list.get(i));
								selectedPayId = list.get(i).pay_id;
								break;
							}
						}
					}else{
						selectBalancePayType(list.get(0));
						selectedPayId = payTypes.get(0).pay_id;
					}
				}else {
					 view.showPayTypeUnavailable();
				}
				 // Sends whichever id the branch above set, or the previous one if no branch set
				 // it.
				 view.setSelectedPayItemId(selectedPayId);
			}
		}
	}
	public void loadPayTypes(Context context,String orderId) {
		requestPayTypes(context, orderId);
	}
	/**
	 * Stores the item's id as text, and confirmPay later passes it to startOfflinePay.
	 */
	public void selectOfflinePayType(UPayType.Items offCode){
		onlineCode = "";
		offlineCode = String.valueOf(offCode.id);
		view.showOfflinePayItem(offCode);
	}
	public void selectOnlinePayType(int index, List<UPayType.Items> payTypes) {
		offlineCode = "";
		onlineCode = payTypes.get(index).code;
		// 处理数据，显示选择数据
		view.showOnlinePayItems(payTypes,index);
	}
	public void selectBalancePayType(UPayType.Items balance) {
		balanceAllowed = balance.is_allow;
		view.showBalancePayItem(balance);
	}
}
