// Part of the backend stand-in for local runs and tests: feedback (a user's request with its images, and the reply to it).
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class FeedbackApi {

	private static final String[] LIST_KEYS = { "id", "request", "request_time", "is_read", "is_response" };

	private final StubServer server;

	FeedbackApi(StubServer server) {
		this.server = server;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_CustomerFeedbackList", this::feedbackList);
		routes.put("C_CustomerFeedback", this::feedbackDetail);
		routes.put("UserFeedback", this::newFeedback);
	}

	/** The user's threads, newest first. */
	private List<JsonObject> threads(StubRequest req) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : server.list("feedbacks")) {
			if (str(e.getAsJsonObject(), "uid").equals(str(req.user, "uid"))) {
				list.add(e.getAsJsonObject());
			}
		}
		list.sort((a, b) -> str(b, "request_time").compareTo(str(a, "request_time")));
		return list;
	}

	/** C_CustomerFeedbackList/: {feedback_list}; is_read "0" while a reply is unread, is_response "0" until one comes. */
	private JsonObject feedbackList(StubRequest req) {
		JsonArray list = new JsonArray();
		for (JsonObject thread : threads(req)) {
			JsonObject f = new JsonObject();
			for (String key : LIST_KEYS) {
				f.addProperty(key, str(thread, key));
			}
			list.add(f);
		}
		JsonObject info = new JsonObject();
		info.add("feedback_list", list);
		return ok(info);
	}

	private static JsonObject row(String request, String requestTime, String response, String responseTime) {
		JsonObject row = new JsonObject();
		row.addProperty("request", request);
		row.addProperty("request_time", requestTime);
		row.addProperty("response", response);
		row.addProperty("response_time", responseTime);
		row.add("img_list", new JsonArray());
		return row;
	}

	/** C_CustomerFeedback/{id}: the request (with its images), then the reply if any (request_time ""); the reply is now read. */
	private JsonObject feedbackDetail(StubRequest req) {
		JsonObject thread = null;
		for (JsonObject t : threads(req)) {
			if (str(t, "id").equals(req.id)) {
				thread = t;
			}
		}
		if (thread == null) {
			return fail(1301, "反馈不存在");
		}
		JsonArray rows = new JsonArray();
		JsonObject request = row(str(thread, "request"), str(thread, "request_time"), "", "");
		if (thread.has("img_list")) {
			for (JsonElement path : thread.getAsJsonArray("img_list")) {
				JsonObject img = new JsonObject();
				img.addProperty("imgurl", server.baseUrl() + path.getAsString());
				request.getAsJsonArray("img_list").add(img);
			}
		}
		rows.add(request);
		if (!str(thread, "response").isEmpty()) {
			rows.add(row("", "", str(thread, "response"), str(thread, "response_time")));
		}
		thread.addProperty("is_read", "1");
		return ok(rows);
	}

	/** UserFeedback/ payload content: a new thread of the user, waiting for a reply. */
	private JsonObject newFeedback(StubRequest req) {
		String content = req.payload("content");
		if (content == null || content.trim().isEmpty()) {
			return fail(1302, "请输入反馈内容");
		}
		JsonArray all = server.list("feedbacks");
		long maxId = 0;
		for (JsonElement e : all) {
			maxId = Math.max(maxId, Long.parseLong(str(e.getAsJsonObject(), "id")));
		}
		JsonObject thread = new JsonObject();
		thread.addProperty("id", String.valueOf(maxId + 1));
		thread.addProperty("uid", str(req.user, "uid"));
		thread.addProperty("request", content);
		thread.addProperty("request_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		thread.add("img_list", new JsonArray());
		thread.addProperty("is_read", "1");
		thread.addProperty("is_response", "0");
		thread.addProperty("response", "");
		thread.addProperty("response_time", "");
		all.add(thread);
		return ok(new JsonArray());
	}
}
