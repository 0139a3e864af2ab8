// Part of the backend stand-in for local runs and tests: the customer's order list, the order actions of the order screens (cancel, receipt, manageCheck) and the customer's refunds ("refunds" of data.json).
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
	private final Orders orders;

	MyOrderApi(StubServer server) {
		this.server = server;
		this.orders = new Orders(server);
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_OrderList", this::orderList);
		routes.put("C_Refund", this::refund);
		routes.put("C_RefundOrderList", this::refundList);
		routes.put("C_RefundOrderDetail", this::refundDetail);
	}

	/** C_OrderList?uid&userType&channelId&l&o: the customer's submitted orders, newest first, one page ([] past the end), with the actions the list offers. */
	private JsonObject orderList(StubRequest req) {
		List<JsonObject> mine = orders.ofCustomer(str(req.user, "uid"));
		int offset = Math.max(0, req.queryInt("o", 0));
		int limit = Math.max(1, req.queryInt("l", 20));
		JsonArray rows = new JsonArray();
		for (int i = offset; i < mine.size() && i < offset + limit; i++) {
			JsonObject order = mine.get(i);
			JsonObject h = order.getAsJsonObject("orderHeader");
			int amount = 0;
			for (JsonElement e : order.getAsJsonArray("orderBody")) {
				amount += Integer.parseInt(str(e.getAsJsonObject(), "amount"));
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", str(order, "id"));
			row.addProperty("ordercode", str(h, "ordercode"));
			row.addProperty("price", str(h, "price"));
			row.addProperty("status_string", str(h, "status_string"));
			row.addProperty("insert_time", str(h, "insert_time"));
			row.addProperty("amount", String.valueOf(amount));
			JsonArray actions = new JsonArray();
			for (JsonElement a : orders.details(order).getAsJsonArray("actionList")) {
				if (!"receipt".equals(str(a.getAsJsonObject(), "action"))) {
					actions.add(a);
				}
			}
			if ("1".equals(str(order, "need_check"))) {
				JsonObject check = new JsonObject();
				check.addProperty("title", "审核订单");
				check.addProperty("action", "manageCheck");
				actions.add(check);
			}
			row.add("actionList", actions);
			rows.add(row);
		}
		if (rows.size() == 0) {
			return ok(new JsonArray());
		}
		JsonObject info = new JsonObject();
		info.add("lists", rows);
		return ok(info);
	}

	/**
	 * C_Order/<id> PUT actionType (through OrderApi): cancel (a new unpaid order), receipt (a sent order: received and
	 * done), manageCheck (an order waiting for the customer's check, "need_check": "1").
	 */
	static JsonObject act(Orders orders, JsonObject order, String action) {
		JsonObject h = order.getAsJsonObject("orderHeader");
		if ("cancel".equals(action)) {
			if (!Orders.NEW.equals(Orders.status(order)) || !Orders.UNPAID.equals(Orders.payStatus(order))) {
				return fail(3010, "订单不能取消");
			}
			orders.changeState(order, Orders.CANCELLED);
		} else if ("receipt".equals(action)) {
			if (!Orders.SENT.equals(str(h, "delivery_status"))) {
				return fail(3011, "订单未发货");
			}
			orders.changeDelivery(order, Orders.RECEIVED);
			orders.changeState(order, Orders.DONE);
		} else {
			if (!"1".equals(str(order, "need_check"))) {
				return fail(3012, "订单无需审核");
			}
			order.remove("need_check");
			h.addProperty("update_time", Orders.now());
			JsonObject node = new JsonObject();
			node.addProperty("node_name", "客户审核");
			node.addProperty("time", str(h, "update_time"));
			node.addProperty("status", 1);
			order.getAsJsonArray("workflowList").add(node);
		}
		return ok(orders.details(order));
	}

	/**
	 * C_Refund?enterpriseId&userType&uid POST payload orderId, refund_subtotal, refund_additional_costs, total, detail
	 * ("skuId:productId:qty:boughtAmount" joined by ";"), remark, img1..imgN (Base64 JPEG): records a refund of a done
	 * order of the customer. A line's quantity may not pass what was bought less what earlier refunds of it asked.
	 */
	private JsonObject refund(StubRequest req) {
		JsonObject order = orders.find(req.payload("orderId"));
		if (order == null || !str(order, "uid").equals(str(req.user, "uid"))) {
			return fail(3002, "订单不存在");
		}
		if (!Orders.DONE.equals(Orders.status(order))) {
			return fail(3103, "该订单不能申请退货");
		}
		JsonArray lines = new JsonArray();
		double subtotal = 0;
		String detail = req.payload("detail");
		for (String entry : detail == null || detail.isEmpty() ? new String[0] : detail.split(";")) {
			String[] f = entry.split(":", -1);
			JsonObject bought = null;
			for (JsonElement e : order.getAsJsonArray("orderBody")) {
				JsonObject line = e.getAsJsonObject();
				if (f.length >= 3 && str(line, "product_sku_id").equals(f[0]) && str(line, "product_id").equals(f[1])) {
					bought = line;
				}
			}
			int amount;
			try {
				amount = Integer.parseInt(f[2].trim());
			} catch (RuntimeException e) {
				amount = 0;
			}
			if (bought == null || amount < 1) {
				return fail(3104, "退货商品有误");
			}
			int left = Integer.parseInt(str(bought, "amount")) - refunded(str(order, "id"), str(bought, "id"));
			if (amount > left) {
				return fail(3105, "退货数量不能大于购买数量");
			}
			JsonObject line = new JsonObject();
			line.addProperty("line_id", bought.get("id").getAsInt());
			for (String key : new String[] { "product_id", "product_sku_id", "product_name", "product_sku_attr", "img", "price" }) {
				line.addProperty(key, str(bought, key));
			}
			line.addProperty("amount", String.valueOf(amount));
			lines.add(line);
			subtotal += Double.parseDouble(str(bought, "price")) * amount;
		}
		if (lines.size() == 0) {
			return fail(3106, "请选择退货商品！");
		}
		double costs;
		double total;
		try {
			costs = Double.parseDouble(req.payload("refund_additional_costs"));
			total = Double.parseDouble(req.payload("total"));
		} catch (RuntimeException e) {
			return fail(3107, "退款金额有误");
		}
		if (total <= 0) {
			return fail(3107, "退款总额应大于零！");
		}
		JsonArray images = new JsonArray();
		for (int i = 1; req.payload("img" + i) != null; i++) {
			images.add(req.payload("img" + i).replaceAll("\\s", ""));
		}
		long id = 0;
		for (JsonElement e : server.list("refunds")) {
			id = Math.max(id, Long.parseLong(str(e.getAsJsonObject(), "id")));
		}
		id++;
		String now = Orders.now();
		JsonObject refund = new JsonObject();
		refund.addProperty("id", String.valueOf(id));
		refund.addProperty("uid", str(req.user, "uid"));
		refund.addProperty("refundcode", "TD" + now.substring(0, 10).replace("-", "") + String.format("%04d", id));
		refund.addProperty("order_id", str(order, "id"));
		refund.addProperty("ordercode", str(order.getAsJsonObject("orderHeader"), "ordercode"));
		refund.addProperty("status", "0");
		refund.addProperty("status_string", "待审核");
		refund.addProperty("insert_time", now);
		refund.addProperty("subtotal", Products.money(subtotal));
		refund.addProperty("additional_costs", Products.money(costs));
		refund.addProperty("apply_price", Products.money(total));
		refund.addProperty("refund_price", "0.00");
		refund.addProperty("remark", req.payload("remark") == null ? "" : req.payload("remark"));
		refund.add("lines", lines);
		refund.add("images", images);
		JsonArray workflow = new JsonArray();
		String[] nodes = { "提交申请", "商家审核", "退款完成" };
		for (int i = 0; i < nodes.length; i++) {
			JsonObject node = new JsonObject();
			node.addProperty("node_name", nodes[i]);
			node.addProperty("time", i == 0 ? now : "");
			node.addProperty("status", i == 0 ? 1 : 0);
			workflow.add(node);
		}
		refund.add("workflowList", workflow);
		server.list("refunds").add(refund);
		return ok(new JsonArray());
	}

	/** How many of this order line the refunds of the order already ask back. */
	private int refunded(String orderId, String lineId) {
		int amount = 0;
		for (JsonElement e : server.list("refunds")) {
			JsonObject refund = e.getAsJsonObject();
			if (!str(refund, "order_id").equals(orderId)) {
				continue;
			}
			for (JsonElement l : refund.getAsJsonArray("lines")) {
				if (str(l.getAsJsonObject(), "line_id").equals(lineId)) {
					amount += Integer.parseInt(str(l.getAsJsonObject(), "amount"));
				}
			}
		}
		return amount;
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
