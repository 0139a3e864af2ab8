// Stand-in for the WeChat SDK (a billing service that can't be had here), under the names the app imports: a_2 is a payment
// request (PayReq): c app id, d partner id, e prepay id, f nonce, g timestamp, h package, i sign, j extra data.
package com.d.a.b.f;

public class a_2 extends com.d.a.b.d.a_2 {

	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
	public String j;
}
