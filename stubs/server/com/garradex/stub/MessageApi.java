// Part of the backend stand-in for local runs and tests: the customer's messages (types, lists, read state).
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MessageApi {

	private static final String[] MESSAGE_KEYS = { "id", "title", "content", "insert_time", "status", "order_id",
			"order_type" };

	private final StubServer server;

	MessageApi(StubServer server) {
		this.server = server;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_MessageTypeList", this::typeList);
		routes.put("C_MessageList", this::messageList);
		routes.put("C_Message", this::markRead);
	}

	/** The user's messages of one type (all types when null), newest first. */
	private List<JsonObject> messages(StubRequest req, String type) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : server.list("messages")) {
			JsonObject m = e.getAsJsonObject();
			if (str(m, "uid").equals(str(req.user, "uid")) && (type == null || type.equals(str(m, "message_type")))) {
				list.add(m);
			}
		}
		list.sort((a, b) -> str(b, "insert_time").compareTo(str(a, "insert_time")));
		return list;
	}

	/** C_MessageTypeList/: every type with have_unread "0" while one of its messages is unread (status "0"), else "1". */
	private JsonObject typeList(StubRequest req) {
		JsonArray types = new JsonArray();
		for (JsonElement e : server.list("message_types")) {
			JsonObject type = e.getAsJsonObject();
			String unread = "1";
			for (JsonObject m : messages(req, str(type, "message_type"))) {
				if ("0".equals(str(m, "status"))) {
					unread = "0";
				}
			}
			JsonObject t = new JsonObject();
			t.addProperty("message_type", str(type, "message_type"));
			t.addProperty("name", str(type, "name"));
			t.addProperty("have_unread", unread);
			types.add(t);
		}
		return ok(types);
	}

	/** C_MessageList/?message_type=..&o=offset&l=count: {total, lists}. */
	private JsonObject messageList(StubRequest req) {
		List<JsonObject> all = messages(req, req.query("message_type"));
		int o = Math.max(0, req.queryInt("o", 0));
		int l = Math.max(0, req.queryInt("l", 20));
		JsonArray lists = new JsonArray();
		for (int i = o; i < all.size() && i < o + l; i++) {
			JsonObject m = new JsonObject();
			for (String key : MESSAGE_KEYS) {
				m.addProperty(key, str(all.get(i), key));
			}
			lists.add(m);
		}
		JsonObject info = new JsonObject();
		info.addProperty("total", String.valueOf(all.size()));
		info.add("lists", lists);
		return ok(info);
	}

	/** C_Message/{id} payload message_type: marks the user's message read. */
	private JsonObject markRead(StubRequest req) {
		for (JsonObject m : messages(req, req.payload("message_type"))) {
			if (str(m, "id").equals(req.id)) {
				m.addProperty("status", "1");
				return ok(new JsonArray());
			}
		}
		return fail(1101, "消息不存在");
	}
}
