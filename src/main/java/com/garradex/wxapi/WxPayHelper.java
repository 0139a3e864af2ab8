package com.garradex.wxapi;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class WxPayHelper {
	private com.d.a.b.g.a_2 wxApi;
	public WxPayHelper(Context context){
		wxApi = com.d.a.b.g.c_2.a(context, "YOUR_WECHAT_APP_ID");
		wxApi.a("YOUR_WECHAT_APP_ID");
	}
	
	/**
	 * All seven keys must be present. A missing key or bad JSON is only logged and no request is
	 * sent, so callers get no signal.
	 */
	public void sendPayRequest(String json){
        try{
        	JSONObject wx = new JSONObject(json);
            com.d.a.b.f.a_2 req = new com.d.a.b.f.a_2();
            req.c = wx.getString("appid");
            req.d = wx.getString("partnerid");
            req.e = wx.getString("prepayid");
            req.f = wx.getString("noncestr");
            req.g= wx.getString("timestamp");
            req.h = wx.getString("package");
            req.i = wx.getString("sign");
            req.j = "app data";
            wxApi.a(req);
        }catch(Exception e){
            Log.e("TAG", "异常："+e.getMessage());
        }
	}
	
}
