// Part of the backend stand-in for local runs and tests: the enterprise's own web page.
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonObject;

import java.util.Map;

class EnterprisePageApi {

	private final StubServer server;

	EnterprisePageApi(StubServer server) {
		this.server = server;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_Enterprise", this::page);
	}

	/** C_Enterprise/?enterpriseId=..: {url} of the user's enterprise page. */
	private JsonObject page(StubRequest req) {
		JsonObject enterprise = StubServer.find(server.list("enterprises"), "enterpriseId", str(req.user, "enterpriseId"));
		if (enterprise == null) {
			return fail(1201, "企业不存在");
		}
		JsonObject info = new JsonObject();
		info.addProperty("url", str(enterprise, "url"));
		return ok(info);
	}
}
