// Stand-in for the WeChat SDK (a billing service that can't be had here), under the names the app imports: b_2 receives
// WeChat's requests and answers (IWXAPIEventHandler).
package com.d.a.b.g;

public interface b_2 {

	void a(com.d.a.b.d.a_2 req);

	void a(com.d.a.b.d.b_2 resp);
}
