// Stand-in for the WeChat SDK (a billing service that can't be had here), under the names the app imports: a_2 is a request
// to WeChat (BaseReq).
package com.d.a.b.d;

public abstract class a_2 {
}
