// Stand-in for the WeChat SDK (a billing service that can't be had here): WeChat's answer; errCode is
// 0 paid, -1 failed, -2 cancelled by the user.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

	public int errCode;

	public BaseResp(int errCode) {
		this.errCode = errCode;
	}
}
