/*
 * Builds and posts the payment and recharge HTTP requests and turns their JSON replies into
 * listener callbacks. Each public method stores its listener in a field and sends its fields as a
 * Base64 "payload" form part to a URL from RestUrlBuilder. It also passes a callback object whose
 * success path calls the matching on...Result method, which reads the listener field only then.
 * UBean.mOutTradeNo, written by onAlipayResult and onPrepayResult, carries state into both sync
 * methods, so each must follow a successful recharge or prepay.
 */
package com.garradex.pay;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.bean.UBean;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

  /**
   * Set only by prepay and read by syncPay for its URL, so prepay must run first (on any
   * instance: WXPayEntryActivity syncs through a new one).
   */
  private static String orderId;
  /**
   * Shared by onlineRecharge and prepay; a call made while an earlier request is pending replaces
   * it, so the earlier reply reaches the newer listener.
   */
  RechargeListener rechargeListener;
  /**
   * Set by syncOnlineRecharge and syncPay; both replies end in onRechargeResult, which reports to
   * this field.
   */
  SyncPayListener syncListener;
  /**
   * Set only by balancePay; read by BalancePayCallback and onBalancePayResult.
   */
  PrepayListener prepayListener;
  /**
   * Set only by offlinePay; read by OfflinePayCallback and onOfflinePayResult.
   */
  OfflinePayListener offlineListener;



  /**
   * URL parameters shared by balancePay, syncPay, offlinePay and prepay; each preference read
   * passes "" as its default.
   */
  private ArrayList<NameValuePair> baseParams(Context context) {
    final ArrayList<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
    params.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
    return params;
  }

  /**
   * URL parameters for syncOnlineRecharge; accountType is sent as the constant "1".
   */
  private ArrayList<NameValuePair> accountParams(Context context, String account_type) {
    final ArrayList<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
    params.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
    params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
    params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
    params.add(new BasicNameValuePair("accountType", "1"));
    return params;
  }

  /**
   * Body fields for syncOnlineRecharge, with payType fixed at "1"; outTradeNo is added only when
   * the argument is not "", so "" leaves the field out entirely.
   */
  private ArrayList<NameValuePair> payTypeParams(Context context, String postpay, String mOutTradeNo) {
    final ArrayList<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("actionType", postpay));//actionType:行为类型;prePay预付款,postPay出款支付,offlinePay线下支付。
    params.add(new BasicNameValuePair("payType", "1"));//payType:付款方式
    params.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
    params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
    params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
    if (!"".equals(mOutTradeNo)) {
      params.add(new BasicNameValuePair("outTradeNo", mOutTradeNo));
    }
    return params;
  }

  /**
   * 充值参数
   */
  private ArrayList<NameValuePair> rechargeParams(Context context, String actionType, String amount, String pay_type, String out_trade_no) {
    // Only these three fields go into the body; the identity fields travel as URL parameters from
    // openIdParams.
    final ArrayList<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("actionType", actionType));//actionType:行为类型;prePay预付款,postPay出款支付,offlinePay线下支付。
    params.add(new BasicNameValuePair("amount", amount));//amount:充值金额
    params.add(new BasicNameValuePair("payType", pay_type));//payType:付款方式;1表示支付宝。
    return params;
  }

  /**
   * Shared result handler of RechargeCallback and SyncPayCallback: only getSuccess() == 1 counts
   * as success, and any other value passes the server's error message to syncListener.
   */
  void onRechargeResult(String responseText) {
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parse(responseText);
    if (apiResponse.getSuccess() == 1) {
      syncListener.onSuccess();
    } else {
      syncListener.onError(apiResponse.getErrorMsg());
    }
  }

  /**
   * Handles the onlineRecharge reply: on success it reads rsa and out_trade_no from the callInfo
   * JSON and hands rsa to rechargeListener according to the payType that AlipayCallback captured.
   */
  void onAlipayResult(String payType, String responseText) {
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parse(responseText);
    if (apiResponse.getSuccess() != 1) {
      rechargeListener.onPayError("在线充值失败！！！");
      return;
    }
    String rsa = null;
    // If callInfo is not JSON or lacks rsa, the exception is printed and rsa stays null but is
    // still passed on. If only out_trade_no is missing, UBean.mOutTradeNo keeps its earlier value.
    try {
      JSONObject jsonObject = new JSONObject(
              apiResponse.getCallInfo());
      rsa = jsonObject.getString("rsa");
      // Stored statically for the later sync call, which sends it as outTradeNo.
      UBean.mOutTradeNo = jsonObject.getString("out_trade_no");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Log.i("rrcc", "onPayZFB--" + payType);
    // payType "1" and "2" are the codes onlineRecharge documents; any other value gets no callback
    // at all.
    if ("1".equals(payType)) {
      rechargeListener.onPayOrder(payType, rsa);
    }else if ("2".equals(payType)) {
      rechargeListener.onWechatOrder(rsa);
    }
  }

  /**
   * URL parameters for onlineRecharge, which passes "1" and an empty open_id.
   */
  private ArrayList<NameValuePair> openIdParams(Context context, String account_type, String open_id) {
    final ArrayList<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
    params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
    params.add(new BasicNameValuePair("accountType", account_type));
    params.add(new BasicNameValuePair("open_id", open_id));
    params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
    return params;
  }

  /**
   * Body fields for balancePay; payTypeItemId is sent in decimal, so 12 becomes "12".
   */
  private ArrayList<NameValuePair> platformPayParams(Context context, String action, String payType, int payTypeItemId) {
    final ArrayList<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("actionType", action));
    params.add(new BasicNameValuePair("platform", payType));
    params.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
    params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
    params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
    params.add(new BasicNameValuePair("pay_type_item_id", payTypeItemId + ""));
    return params;
  }

  /**
   * Body fields for prepay and syncPay: prepay passes "" so outTradeNo is omitted, and syncPay
   * passes UBean.mOutTradeNo from the prepay reply.
   */
  private ArrayList<NameValuePair> platformPayParamsWithTrade(Context context, String action, String payType, String outTradeNo, int payTypeItemId) {
    final ArrayList<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("actionType", action));
    params.add(new BasicNameValuePair("platform", payType));
    params.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
    params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
    params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
    if (!"".equals(outTradeNo)) {
      params.add(new BasicNameValuePair("outTradeNo", outTradeNo));
    }
    params.add(new BasicNameValuePair("pay_type_item_id", payTypeItemId + ""));
    return params;
  }

  /**
   * handles the server response to an offline pay confirmation.
   *
   * @param responseText
   */
  final void onOfflinePayResult(final String responseText) {
    // Only getSuccess() == 1 is success; otherwise the server's error message goes to
    // offlineListener.
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parse(responseText);
    if (apiResponse.getSuccess() == 1) {
      offlineListener.onSuccess();
    } else {
      offlineListener.onError(apiResponse.getErrorMsg());
    }
  }

  /**
   * Same flow as onAlipayResult for the prepay reply, but it routes on the platform codes "ZFB"
   * and "WX". Any other code gets no callback, and a JSON failure leaves rsa null, as it does
   * there.
   */
  final void onPrepayResult(String payType, String responseText) {
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parse(responseText);
    if (apiResponse.getSuccess() != 1) {
      rechargeListener.onPayError("预支付订单失败！！！");
      return;
    }
    String rsa = null;
    try {
      JSONObject jsonObject = new JSONObject(
              apiResponse.getCallInfo());
      rsa = jsonObject.getString("rsa");
      UBean.mOutTradeNo = jsonObject.getString("out_trade_no");//订单号
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if ("ZFB".equals(payType)) {
      rechargeListener.onPayOrder(payType, rsa);
    }else if ("WX".equals(payType)) {
      rechargeListener.onWechatOrder(rsa);
    }
  }

  /**
   * 余额支付结果
   *
   * @param responseText
   */
  final void onBalancePayResult(final String responseText) {
    // Success only when getSuccess() == 1; otherwise prepayListener gets the server's error
    // message.
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parse(responseText);
    if (apiResponse.getSuccess() == 1) {
      prepayListener.onSuccess();
    } else {
      prepayListener.onError(apiResponse.getErrorMsg());
    }
  }

  /**
   * 余额支付订单
   */
  public void balancePay(Context context, String orderId, PrepayListener prepayListener, int pay_type_item_id) {
    // The orderId parameter shadows the static field, so balancePay neither reads nor changes what
    // prepay stored.
    this.prepayListener = prepayListener;
    final RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig
            .getInstance().getSecretKey());
    final ArrayList<NameValuePair> urlParams = baseParams(context);
    // Balance payment is sent as action "prePay" with platform "COST"; the reply goes to
    // BalancePayCallback.
    final ArrayList<NameValuePair> params = platformPayParams(context, "prePay", "COST", pay_type_item_id);
    final String query = urlBuilder.joinQuery(params);
    final List<FormPart> formParams = new ArrayList<>();

    // Every Java platform must support UTF-8, so the catch below is not expected to run; if it
    // did, the request would be posted with no payload part.
    try {//请求参数做Base64编码
      final String base64 = Base64.encodeToString(query.getBytes("UTF-8"), Base64.DEFAULT);
      formParams.add(new FormPart("payload", base64));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    // The order id goes into the C_Order PUT URL; the body fields are given both to the URL
    // builder and, Base64 encoded, as the payload.
    final String url = urlBuilder.buildPutUrl("C_Order", orderId, urlParams, params);
    Log.i("rrcc", "余额支付确认" + url + "====" + query);
    OkHttpUtils.post(url, new BalancePayCallback(this), formParams);
  }

  /**
   * 在线充值
   */
  public void syncOnlineRecharge(Context mContext, String mOutTradeNo, SyncPayListener syncListener) {
    Log.i("rrcc", "同步在线支付结果");
    this.syncListener = syncListener;
    final RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig
            .getInstance().getSecretKey());
    final ArrayList<NameValuePair> urlParams = accountParams(mContext, "1");
    // The trade number sent is the static UBean.mOutTradeNo last set by onAlipayResult or
    // onPrepayResult.
    final ArrayList<NameValuePair> params = payTypeParams(mContext, "postPay", UBean.mOutTradeNo);
    final String query = urlBuilder.joinQuery(params);
    final List<FormPart> formParams = new ArrayList<>();

    try {//请求参数做Base64编码
      final String base64 = Base64.encodeToString(query.getBytes("UTF-8"), Base64.DEFAULT);
      formParams.add(new FormPart("payload", base64));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    // C_Recharge is addressed with an empty id; the reply goes to RechargeCallback.
    final String url = urlBuilder.buildPutUrl("C_Recharge", "", urlParams, params);
    Log.i("rrcc", "在线充值--" + url + "---" + params);
    OkHttpUtils.post(url, new RechargeCallback(this), formParams);
  }


  /**
   * Confirms a prepaid order after the platform payment. It sends action "postPay" with the
   * platform code and UBean.mOutTradeNo to the order id saved by prepay. The reply flows through
   * SyncPayCallback to onRechargeResult and syncListener.
   */
  public void syncPay(Context context, String platform, SyncPayListener syncPayListener, int payTypeItemId) {
    this.syncListener = syncPayListener;
    final RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig
            .getInstance().getSecretKey());
    final ArrayList<NameValuePair> urlParams = baseParams(context);
    final ArrayList<NameValuePair> params = platformPayParamsWithTrade(context, "postPay", platform, UBean.mOutTradeNo, payTypeItemId);
    final String query = urlBuilder.joinQuery(params);
    final List<FormPart> formParams = new ArrayList<>();

    try {//请求参数做Base64编码
      final String base64 = Base64.encodeToString(query.getBytes("UTF-8"), Base64.DEFAULT);
      formParams.add(new FormPart("payload", base64));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    // Reads the static orderId, which stays null until some prepay call has set it.
    final String url = urlBuilder.buildPutUrl("C_Order", orderId, urlParams, params);
    Log.i("rrcc","同步支付结果");
    OkHttpUtils.post(url, new SyncPayCallback(this), formParams);
  }

  /**
   * 线下支付结果确认
   */
  public void offlinePay(Context context, String orderId, String payTypeItemId, OfflinePayListener offlinePayListener) {
    this.offlineListener = offlinePayListener;
    final RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig
            .getInstance().getSecretKey());
    final ArrayList<NameValuePair> urlParams = baseParams(context);
    // Body fields are built inline: action "OfflinePay", uid, channelId and the payTypeItemId
    // string as given.
    final ArrayList<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("actionType", "OfflinePay"));
    params.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
    params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
    params.add(new BasicNameValuePair("pay_type_item_id", payTypeItemId));
    final String query = urlBuilder.joinQuery(params);
    final List<FormPart> formParams = new ArrayList<>();

    try {//请求参数做Base64编码
      final String base64 = Base64.encodeToString(query.getBytes("UTF-8"), Base64.DEFAULT);
      formParams.add(new FormPart("payload", base64));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    final String url = urlBuilder.buildPutUrl("C_Order", orderId, urlParams, params);
    OkHttpUtils.post(url, new OfflinePayCallback(this), formParams);
  }

  /**
   * @param payType        支付方式；1，支付宝、2，微信
   */
  public void onlineRecharge(Context mContext, String money, String payType, RechargeListener alipayListener) {
    // Starts a recharge of money via payType; the reply goes through AlipayCallback to
    // onAlipayResult, which needs payType to choose between onPayOrder and onWechatOrder.
    this.rechargeListener = alipayListener;
    final RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig
            .getInstance().getSecretKey());
    final ArrayList<NameValuePair> urlParams = openIdParams(mContext, "1", "");
    final ArrayList<NameValuePair> params = rechargeParams(mContext, "prePay", money, payType, "");
    final String query = urlBuilder.joinQuery(params);
    final List<FormPart> formParams = new ArrayList<>();

    try {//请求参数做Base64编码
      final String base64 = Base64.encodeToString(query.getBytes("UTF-8"), Base64.DEFAULT);
      formParams.add(new FormPart("payload", base64));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    final String url = urlBuilder.buildPutUrl("C_Recharge", "", urlParams, params);
    Log.i("rrcc", "在线充值" + url);
    OkHttpUtils.post(url, new AlipayCallback(this, payType), formParams);

  }

  /**
   * 支付宝,微信支付
   *
   * @param payType        平台 ZFB:支付宝,WX:微信
   */
  public  void  prepay(Context mContext, String mOrderId, String payType, RechargeListener prepayListener, int payTypeItemId) {
    // Writes the static field through this, so a later prepay on any PayManager overwrites the id
    // a pending syncPay would use.
    this.orderId = mOrderId;
    this.rechargeListener = prepayListener;
    final RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig
            .getInstance().getSecretKey());
    final ArrayList<NameValuePair> urlParams = baseParams(mContext);
    final ArrayList<NameValuePair> params = platformPayParamsWithTrade(mContext, "prePay", payType, "", payTypeItemId);
    final String query = urlBuilder.joinQuery(params);
    final List<FormPart> formParams = new ArrayList<>();

    try {//请求参数做Base64编码
      final String base64 = Base64.encodeToString(query.getBytes("UTF-8"), Base64.DEFAULT);
      formParams.add(new FormPart("payload", base64));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    final String url = urlBuilder.buildPutUrl("C_Order", this.orderId, urlParams, params);
    Log.i("rrcc","预支付"+url);
    OkHttpUtils.post(url, new PrepayCallback(this, payType), formParams);

  }

}
