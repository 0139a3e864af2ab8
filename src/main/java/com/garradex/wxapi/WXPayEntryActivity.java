/*
 * Screen that confirms and reports a payment result. For WeChat, the SDK dispatches the response
 * to onResp. For the "ZFB" and "PayZFB" platform extras, onCreate shows a loading state, and one
 * second later PayCheckHandler calls startPay, which asks PayManager to confirm with this activity
 * as the listener. onSuccess shows a toast, opens the order list for "ZFB", and finishes. onError
 * shows a dialog whose button finishes the activity.
 */
package com.garradex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.garradex.activity.BaseActivity;
import com.garradex.activity.UOrderListActivity;
import com.garradex.bean.UBean;
import com.garradex.pay.PayManager;
import com.garradex.pay.SyncPayListener;
import com.garradex.util.AlertDialogBuilder;
import com.lamzuan.u.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler,SyncPayListener{
	
	private IWXAPI iwxapi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		
		iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// handleIntent dispatches any WeChat request or response carried by the intent to onReq or
		// onResp.
		iwxapi.handleIntent(getIntent(), this);
		
		if("ZFB".equals(getIntent().getStringExtra("platform")) || "PayZFB".equals(getIntent().getStringExtra("platform"))) {
			showLoading("支付结果确认中...");
			new PayCheckHandler(this).sendEmptyMessageDelayed(0, 1000);
		}
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() current, because startPay and onPaySuccess read the
		// "platform" extra from it.
		setIntent(intent);
		iwxapi.handleIntent(intent, this);
	}
	
	final void startPay (String platform) {
		Log.i("rrcc", "onPay--" + platform);
		  PayManager payManager = new PayManager();
		  if (platform.equals("ZFB")) {
				payManager.syncPay(this, platform, this, -1);
			}else if(platform.equals("PayZFB")) {
				Log.i("rrcc", "PayZFB");
				// Depends on UBean.mOutTradeNo having been set before this runs.
				payManager.syncOnlineRecharge(this, UBean.mOutTradeNo, this);
			}
	}
	
	
	private void onPaySuccess(){
		this.dismissLoading();
		Toast.makeText(this.baseContext, "支付成功", Toast.LENGTH_LONG).show();
		// Only the "ZFB" flow opens the order list; "PayZFB" just finishes.
		if("ZFB".equals(getIntent().getStringExtra("platform"))) {
			Intent intent = new Intent(this.baseContext,UOrderListActivity.class);
			this.startActivity(intent);
		}else if("PayZFB".equals(getIntent().getStringExtra("platform"))) {
			
		}
		this.finish();
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 is WeChat success, but the result is still confirmed after a one-second delay
		// through WxPayResultHandler.
		if(resp.errCode==0) {//微信
			showLoading("支付结果确认中...");
			new WxPayResultHandler(this).sendEmptyMessageDelayed(0, 1000);
		}else {
			String msg = "";
			// Codes other than -1 and -2 leave msg empty, so the dialog shows no text.
			if(resp.errCode==-1) {
				msg = "支付失败";
			}else if(resp.errCode == -2) {
				msg = "用户取消";
			}
			new AlertDialogBuilder(this).builder().setTitle("提示").setMessage(msg)
					.setPositiveButton("确定", new FinishClickListener(this)).show();
		}
	}

	@Override
	public void onSuccess() {
		onPaySuccess();
	}

	@Override
	public void onError(String errorMsg) {
		this.dismissLoading();
		// A null or empty errorMsg falls back to the generic failure text.
		String msg = (errorMsg == null || errorMsg.length() == 0) ? "支付失败" : errorMsg;
		new AlertDialogBuilder(this).builder().setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", new FinishClickListener(this)).show();
	}
	
}
