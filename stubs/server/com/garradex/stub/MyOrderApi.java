// Part of the backend stand-in for local runs and tests: the customer's refunds ("refunds" of data.json).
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

/**
 * A refund record: {"id", "uid" (the customer), "refundcode", "order_id", "ordercode" (of the order), "status" with
 * "status_string", "insert_time", "subtotal" (the returned lines' value), "additional_costs", "apply_price" (asked),
 * "refund_price" (paid back so far), "remark" (the customer's reason), "lines" ({line_id, product_id, product_sku_id,
 * product_name, product_sku_attr, img, price, amount} per returned order line), "images" (the photos as Base64 JPEG),
 * "workflowList" ({node_name, time, status})}.
 */
class MyOrderApi {

	private final StubServer server;

	MyOrderApi(StubServer server) {
		this.server = server;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_RefundOrderList", this::refundList);
		routes.put("C_RefundOrderDetail", this::refundDetail);
	}

	/** C_RefundOrderList?userType&l&o: the customer's refunds, newest first, one page ([] past the end). */
	private JsonObject refundList(StubRequest req) {
		List<JsonObject> mine = refundsOf(str(req.user, "uid"));
		int offset = Math.max(0, req.queryInt("o", 0));
		int limit = Math.max(1, req.queryInt("l", 20));
		JsonArray rows = new JsonArray();
		for (int i = offset; i < mine.size() && i < offset + limit; i++) {
			JsonObject refund = mine.get(i);
			int amount = 0;
			for (JsonElement e : refund.getAsJsonArray("lines")) {
				amount += Integer.parseInt(str(e.getAsJsonObject(), "amount"));
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", str(refund, "id"));
			row.addProperty("ordercode", str(refund, "refundcode"));
			row.addProperty("status", str(refund, "status_string"));
			row.addProperty("refund_sku_amout", String.valueOf(amount));
			row.addProperty("insert_time", str(refund, "insert_time"));
			row.addProperty("refund_sku_price", str(refund, "apply_price"));
			rows.add(row);
		}
		if (rows.size() == 0) {
			return ok(new JsonArray());
		}
		JsonObject info = new JsonObject();
		info.add("lists", rows);
		return ok(info);
	}

	/** C_RefundOrderDetail/<id>?uid&userType&is_sku: one refund of the customer (URefundDetail.RefundDetails). */
	private JsonObject refundDetail(StubRequest req) {
		JsonObject refund = StubServer.find(server.list("refunds"), "id", req.id);
		if (refund == null || !str(refund, "uid").equals(str(req.user, "uid"))) {
			return fail(3102, "退单不存在");
		}
		JsonObject d = new JsonObject();
		d.addProperty("order_code", str(refund, "refundcode"));
		d.addProperty("status", str(refund, "status_string"));
		d.addProperty("insert_time", str(refund, "insert_time"));
		d.addProperty("subtotal", str(refund, "subtotal"));
		d.addProperty("additional_costs", str(refund, "additional_costs"));
		d.addProperty("apply_price", str(refund, "apply_price"));
		d.addProperty("refund_price", str(refund, "refund_price"));
		d.addProperty("refund_remark", str(refund, "remark"));
		d.addProperty("remark", "原订单：" + str(refund, "ordercode"));
		d.addProperty("enterprise_name", str(StubServer.find(server.list("users"), "uid", str(refund, "uid")), "company"));
		JsonArray lines = new JsonArray();
		for (JsonElement e : refund.getAsJsonArray("lines")) {
			JsonObject line = e.getAsJsonObject();
			JsonObject detail = new JsonObject();
			for (String key : new String[] { "product_name", "product_sku_attr", "price", "amount" }) {
				detail.addProperty(key, str(line, key));
			}
			detail.addProperty("img", url(str(line, "img")));
			lines.add(detail);
		}
		d.add("order_detail_list", lines);
		d.add("workflowList", refund.getAsJsonArray("workflowList").deepCopy());
		JsonArray images = new JsonArray();
		for (int i = 0; i < refund.getAsJsonArray("images").size(); i++) {
			images.add(server.baseUrl() + "refund_img/" + str(refund, "id") + "_" + (i + 1) + ".jpg");
		}
		d.add("img_list", images);
		return ok(d);
	}

	/** The refunds of this customer uid, newest first. */
	private List<JsonObject> refundsOf(String uid) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : server.list("refunds")) {
			if (str(e.getAsJsonObject(), "uid").equals(uid)) {
				list.add(0, e.getAsJsonObject());
			}
		}
		return list;
	}

	/** An absolute URL on this stand-in for a data path such as "img/p101.png". */
	private String url(String path) {
		return path.isEmpty() || path.startsWith("http") ? path : server.baseUrl() + path;
	}
}
