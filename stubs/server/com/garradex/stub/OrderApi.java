// Part of the backend stand-in for local runs and tests: the customer's order (create, submit, details), its pay types and its payment (balance, offline, Alipay and WeChat prepay and sync).
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

class OrderApi {

	private final StubServer server;
	private final Orders orders;
	/** Numbers the online payments (out_trade_no). */
	private int trades;

	OrderApi(StubServer server) {
		this.server = server;
		this.orders = new Orders(server);
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_Order", this::order);
		routes.put("PayTypeList", this::payTypeList);
	}

	/**
	 * C_Order/ POST payload orderList, type: creates a draft order. C_Order/<id> GET: its details. C_Order/<id> PUT or POST
	 * payload actionType: submit, prePay (platform ZFB, WX or COST = balance), postPay, OfflinePay. Other areas add their
	 * actions to the switch.
	 */
	private JsonObject order(StubRequest req) {
		if (req.id.isEmpty()) {
			try {
				return ok(orders.details(orders.create(req.user, req.payload("orderList"), req.payload("type"))));
			} catch (IllegalArgumentException e) {
				return fail(3001, e.getMessage());
			}
		}
		JsonObject order = orders.find(req.id);
		if (order == null || !str(order, "uid").equals(str(req.user, "uid"))) {
			return fail(3002, "订单不存在");
		}
		if ("GET".equals(req.method)) {
			return ok(orders.details(order));
		}
		String action = req.payload("actionType");
		switch (action == null ? "" : action) {
		case "submit":
			return submit(req, order);
		case "prePay":
			return "COST".equals(req.payload("platform")) ? payFromBalance(req, order) : prepay(req, order);
		case "postPay":
			return postPay(req, order);
		case "OfflinePay":
			return offlinePay(req, order);
		default:
			return fail(3000, "不支持的操作");
		}
	}

	/** PayTypeList/?userType&enterpriseId&channelId&orderId: {payTypeList: [...]} of the order's enterprise. */
	private JsonObject payTypeList(StubRequest req) {
		JsonObject order = orders.find(req.query("orderId"));
		if (order == null || !str(order, "uid").equals(str(req.user, "uid"))) {
			return fail(3002, "订单不存在");
		}
		JsonArray types = orders.payTypes(order);
		if (types.size() == 0) {
			return ok(new JsonArray());
		}
		JsonObject info = new JsonObject();
		info.add("payTypeList", types);
		return ok(info);
	}

	/** payload deliveryTime, contact, tel, delivery_province_id/city/area, address, remark, isPayType (0/1/2), pay_type_item_id. */
	private JsonObject submit(StubRequest req, JsonObject order) {
		if (!Orders.DRAFT.equals(Orders.status(order))) {
			return fail(3003, "订单已提交");
		}
		String contact = req.payload("contact");
		String tel = req.payload("tel");
		if (contact == null || contact.isEmpty() || tel == null || !tel.matches("1\\d{10}")) {
			return fail(3004, "收货人或联系方式有误");
		}
		int type;
		try {
			type = Integer.parseInt(req.payload("isPayType"));
		} catch (RuntimeException e) {
			type = -1;
		}
		JsonObject item = orders.payItem(order, type, req.payload("pay_type_item_id"));
		if (item == null) {
			return fail(3005, "请选择支付方式");
		}
		JsonObject h = order.getAsJsonObject("orderHeader");
		h.addProperty("delivery_time", orEmpty(req.payload("deliveryTime")));
		h.addProperty("contact", contact);
		h.addProperty("tel", tel);
		h.addProperty("delivery_province_id", orEmpty(req.payload("delivery_province_id")));
		h.addProperty("delivery_city_id", orEmpty(req.payload("delivery_city_id")));
		h.addProperty("delivery_area_id", orEmpty(req.payload("delivery_area_id")));
		h.addProperty("delivery_address", orEmpty(req.payload("address")));
		h.addProperty("remark", orEmpty(req.payload("remark")));
		orders.setAreaNames(order);
		setPayClass(h, type, item);
		orders.changeState(order, Orders.NEW);
		return ok(orders.details(order));
	}

	/** Records the chosen pay type in the header: pay_class_code (the online item's code, OFFLINE or COST), its texts and the bank account of an offline item. */
	private static void setPayClass(JsonObject h, int type, JsonObject item) {
		String[] classes = { "线下支付", "在线支付", "余额支付" };
		h.addProperty("is_pay_type", type);
		h.addProperty("pay_class_code", type == 1 ? str(item, "code") : type == 0 ? "OFFLINE" : "COST");
		h.addProperty("pay_class_type", classes[type]);
		h.addProperty("type", str(item, "name"));
		h.addProperty("account", str(item, "account"));
		h.addProperty("bank_name", str(item, "bank_name"));
		h.addProperty("bank_number", str(item, "bank_number"));
	}

	/** Refuses paying a draft, closed or already paid order: the message, or null when it can be paid. */
	private static String unpayable(JsonObject order) {
		String status = Orders.status(order);
		if (Orders.DRAFT.equals(status)) {
			return "订单未提交";
		}
		if (!Orders.NEW.equals(status) && !Orders.CONFIRMED.equals(status)) {
			return "订单已关闭";
		}
		return Orders.UNPAID.equals(Orders.payStatus(order)) ? null : "订单已支付";
	}

	/** prePay with platform COST: pays from the customer's balance when it covers the order, else refuses. */
	private JsonObject payFromBalance(StubRequest req, JsonObject order) {
		String refused = unpayable(order);
		if (refused != null) {
			return fail(3006, refused);
		}
		JsonObject item = orders.payItem(order, 2, req.payload("pay_type_item_id"));
		if (item == null) {
			return fail(3005, "请选择支付方式");
		}
		JsonObject user = server.user(str(order, "uid"));
		double balance = Double.parseDouble(str(user, "balance"));
		double total = Orders.total(order);
		if (balance < total) {
			return fail(3007, "余额不足，请先充值");
		}
		user.addProperty("balance", Products.money(balance - total));
		JsonObject h = order.getAsJsonObject("orderHeader");
		setPayClass(h, 2, item);
		h.addProperty("pay_message", "余额支付" + str(h, "need_pay_price") + "元");
		orders.changePayState(order, Orders.PAID);
		return ok(new JsonArray());
	}

	/** prePay with platform ZFB or WX: a new trade number and the signed order the SDK is given ({rsa, out_trade_no}). */
	private JsonObject prepay(StubRequest req, JsonObject order) {
		String refused = unpayable(order);
		if (refused != null) {
			return fail(3006, refused);
		}
		String platform = req.payload("platform");
		JsonObject item = orders.payItem(order, 1, req.payload("pay_type_item_id"));
		if (item == null || !str(item, "code").equals(platform)) {
			return fail(3005, "请选择支付方式");
		}
		JsonObject h = order.getAsJsonObject("orderHeader");
		String tradeNo = "T" + str(h, "ordercode") + String.format("%03d", ++trades);
		JsonObject trade = new JsonObject();
		trade.addProperty("out_trade_no", tradeNo);
		trade.addProperty("platform", platform);
		trade.addProperty("pay_type_item_id", str(item, "id"));
		order.add("trade", trade);
		String rsa;
		if ("WX".equals(platform)) {
			JsonObject wx = new JsonObject();
			wx.addProperty("appid", "stub-wechat-app");
			wx.addProperty("partnerid", "stub-partner");
			wx.addProperty("prepayid", tradeNo);
			wx.addProperty("noncestr", StubServer.md5(tradeNo).substring(0, 16));
			wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			wx.addProperty("package", "Sign=WXPay");
			wx.addProperty("sign", StubServer.md5(tradeNo + str(h, "need_pay_price")));
			rsa = wx.toString();
		} else {
			rsa = "out_trade_no=\"" + tradeNo + "\"&subject=\"订单" + str(h, "ordercode") + "\"&total_fee=\""
					+ str(h, "need_pay_price") + "\"&sign=\"" + StubServer.md5(tradeNo + str(h, "need_pay_price")) + "\"";
		}
		JsonObject info = new JsonObject();
		info.addProperty("rsa", rsa);
		info.addProperty("out_trade_no", tradeNo);
		return ok(info);
	}

	/** postPay payload platform, outTradeNo: the order is paid when they name its pending trade. */
	private JsonObject postPay(StubRequest req, JsonObject order) {
		String refused = unpayable(order);
		if (refused != null) {
			return fail(3006, refused);
		}
		JsonObject trade = order.getAsJsonObject("trade");
		if (trade == null || !str(trade, "out_trade_no").equals(req.payload("outTradeNo"))
				|| !str(trade, "platform").equals(req.payload("platform"))) {
			return fail(3008, "未查询到支付结果");
		}
		JsonObject h = order.getAsJsonObject("orderHeader");
		setPayClass(h, 1, orders.payItem(order, 1, str(trade, "pay_type_item_id")));
		h.addProperty("pay_message", str(h, "type") + "支付" + str(h, "need_pay_price") + "元，交易号" + str(trade, "out_trade_no"));
		order.remove("trade");
		orders.changePayState(order, Orders.PAID);
		return ok(new JsonArray());
	}

	/** OfflinePay payload pay_type_item_id (an offline bank account): paid offline, waiting for the dealer to confirm. */
	private JsonObject offlinePay(StubRequest req, JsonObject order) {
		String refused = unpayable(order);
		if (refused != null) {
			return fail(3006, refused);
		}
		JsonObject item = orders.payItem(order, 0, req.payload("pay_type_item_id"));
		if (item == null) {
			return fail(3005, "请选择支付方式");
		}
		JsonObject h = order.getAsJsonObject("orderHeader");
		setPayClass(h, 0, item);
		h.addProperty("pay_message", "线下转账至" + str(item, "bank_name"));
		orders.changePayState(order, Orders.OFFLINE);
		return ok(new JsonArray());
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}
}
