// Stand-in for the WeChat SDK (a billing service that can't be had here), under the names the app imports: b_2 is WeChat's
// answer (BaseResp); a is its error code (0 paid, -1 failed, -2 cancelled by the user).
package com.d.a.b.d;

public class b_2 {

	public int a;

	public b_2(int errCode) {
		this.a = errCode;
	}
}
