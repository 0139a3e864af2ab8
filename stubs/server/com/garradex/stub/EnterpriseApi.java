// Part of the backend stand-in for local runs and tests: the dealer (enterprise) side: its customers.
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.find;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The dealer's customers are the customer users (userType "2") of its enterprise; "customers" keeps
 * what the dealer side adds to a user (code, state, province, remark), "channels" the sales channels.
 */
class EnterpriseApi {

	private final StubServer server;

	EnterpriseApi(StubServer server) {
		this.server = server;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("E_CustomerList", this::customerList);
		routes.put("E_Customer", this::customer);
	}

	/** Rows o .. o+l-1 of the list (o / l of the query, 0 / 20 when missing). */
	static List<JsonObject> page(StubRequest req, List<JsonObject> all) {
		int o = Math.max(0, req.queryInt("o", 0));
		int l = Math.max(0, req.queryInt("l", 20));
		return new ArrayList<>(all.subList(Math.min(o, all.size()), Math.min(o + l, all.size())));
	}

	/** {total: rows from o on, lists: the page}. */
	static JsonObject pageInfo(StubRequest req, List<JsonObject> all) {
		JsonObject info = new JsonObject();
		info.addProperty("total", String.valueOf(Math.max(0, all.size() - Math.max(0, req.queryInt("o", 0)))));
		info.add("lists", StubServer.GSON.toJsonTree(page(req, all)));
		return info;
	}

	/** The customer users of the calling dealer's enterprise, in uid order of the data. */
	private List<JsonObject> customers(JsonObject dealer) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : server.list("users")) {
			JsonObject user = e.getAsJsonObject();
			if ("2".equals(str(user, "userType")) && str(user, "enterpriseId").equals(str(dealer, "enterpriseId"))) {
				list.add(user);
			}
		}
		return list;
	}

	/** The dealer-side record of a customer user, created (enabled) on first use. */
	JsonObject extra(JsonObject user) {
		JsonObject extra = find(server.list("customers"), "uid", str(user, "uid"));
		if (extra == null) {
			extra = new JsonObject();
			extra.addProperty("uid", str(user, "uid"));
			extra.addProperty("customer_code", "KH" + str(user, "uid"));
			extra.addProperty("is_del", "0");
			extra.addProperty("provincename", "");
			extra.addProperty("remark", "");
			server.list("customers").add(extra);
		}
		return extra;
	}

	String channelName(String channelId) {
		return str(find(server.list("channels"), "id", channelId), "name");
	}

	private JsonObject row(JsonObject user) {
		JsonObject extra = extra(user);
		JsonObject row = new JsonObject();
		row.addProperty("id", str(user, "uid"));
		row.addProperty("account", str(user, "account"));
		row.addProperty("company", str(user, "company"));
		row.addProperty("is_del", str(extra, "is_del"));
		row.addProperty("channelname", channelName(str(user, "channelId")));
		return row;
	}

	/** E_CustomerList/?uid&userType&enterpriseId&o&l: a page of customers, [] past the end. */
	private JsonObject customerList(StubRequest req) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject user : customers(req.user)) {
			rows.add(row(user));
		}
		if (page(req, rows).isEmpty()) {
			return ok(new JsonArray());
		}
		return ok(pageInfo(req, rows));
	}

	/** GET E_Customer/?account=..: [the customer's details]; POST E_Customer/?customerid=.. payload is_del: enable / disable. */
	private JsonObject customer(StubRequest req) {
		if (req.query("customerid") != null) {
			JsonObject user = find(server.list("users"), "uid", req.query("customerid"));
			String isDel = req.payload("is_del");
			if (user == null || !customers(req.user).contains(user)) {
				return fail(4001, "客户不存在");
			}
			if (!"0".equals(isDel) && !"1".equals(isDel)) {
				return fail(4002, "状态错误");
			}
			extra(user).addProperty("is_del", isDel);
			return ok(new JsonArray());
		}
		JsonObject user = find(server.list("users"), "account", req.query("account"));
		if (user == null || !customers(req.user).contains(user)) {
			return fail(4001, "客户不存在");
		}
		JsonObject extra = extra(user);
		JsonObject detail = row(user);
		detail.addProperty("provincename", str(extra, "provincename"));
		detail.addProperty("contact", str(user, "contact"));
		detail.addProperty("tel", str(user, "phone"));
		detail.addProperty("address", str(user, "address"));
		detail.addProperty("remark", str(extra, "remark"));
		detail.addProperty("customer_code", str(extra, "customer_code"));
		JsonArray info = new JsonArray();
		info.add(detail);
		return ok(info);
	}
}
