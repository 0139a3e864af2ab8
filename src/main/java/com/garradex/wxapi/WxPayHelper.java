/*
 * Sends a WeChat pay request built from a JSON string. The constructor creates the API object and
 * registers the app id. sendPayRequest copies seven signed fields into a PayReq and passes it to
 * the SDK.
 */
package com.garradex.wxapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WxPayHelper {
	private IWXAPI wxApi;
	public WxPayHelper(Context context){
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	public void sendPayRequest(String json){
        try{
        	// If any key is missing or the JSON is malformed, an exception is thrown; it is only
        	// logged, and no request is sent.
        	JSONObject wx = new JSONObject(json);
            PayReq req = new PayReq();
            req.appId = wx.getString("appid");
            req.partnerId = wx.getString("partnerid");
            req.prepayId = wx.getString("prepayid");
            req.nonceStr = wx.getString("noncestr");
            req.timeStamp = wx.getString("timestamp");
            req.packageValue = wx.getString("package");
            req.sign = wx.getString("sign");
            req.extData = "app data";
            wxApi.sendReq(req);
        }catch(Exception e){
            Log.e("TAG", "异常："+e.getMessage());
        }
	}
	
}
