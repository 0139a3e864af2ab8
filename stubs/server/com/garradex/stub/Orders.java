// Part of the backend stand-in for local runs and tests: the orders of data.json ("orders"), created from posted lines, priced from the products, changed only by the calls that change them.
package com.garradex.stub;

import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * An order record: {"id", "uid" (the customer), "type" ("" shop, "cutting" quick board cutting), "trade" (the pending
 * online payment {out_trade_no, platform, pay_type_item_id}, once prepaid), "orderHeader" (UOrderDetails.OrderHeader:
 * all strings but is_pay_type; status/pay_status/delivery_status codes with their *_string texts), "orderBody" (lines
 * {id, product_id, product_sku_id, product_standard_id, product_name, product_sku_attr, mass_packing,
 * individual_packing, img (a data path), price (per ordered standard, after activities), amount, active_num (gifts),
 * extra (the posted fields after the sixth)}), "orderSettlement" ({name, value}), "workflowList" ({node_name, time,
 * status})}. A created order is a draft (status 0) until it is submitted.
 */
public class Orders {

	/** orderHeader.status codes. */
	public static final String DRAFT = "0", NEW = "1", CONFIRMED = "2", DONE = "3", CANCELLED = "4", REFUSED = "5";
	/** orderHeader.pay_status codes (OFFLINE: paid offline, waiting for the dealer to confirm). */
	public static final String UNPAID = "0", PAID = "1", OFFLINE = "2";
	/** orderHeader.delivery_status codes. */
	public static final String NOT_SENT = "0", SENT = "1", RECEIVED = "2";

	private static final String[] STATUS = { "待提交", "新订单", "已确认", "已完成", "已取消", "已拒绝" };
	private static final String[] PAY_STATUS = { "未支付", "已支付", "待确认" };
	private static final String[] DELIVERY_STATUS = { "未配送", "配送中", "已送达" };
	/** Delivery time choices offered on the submit screen. */
	private static final String[] DELIVERY_TIMES = { "尽快送达", "工作日送达", "周末送达" };
	/** The province/city/area table the app ships (ids and names). */
	public static final String AREA_FILE = "src/main/assets/data.json";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final StubServer server;
	private final Products products;

	public Orders(StubServer server) {
		this.server = server;
		this.products = new Products(server);
	}

	/** The order with this id or ordercode, or null. */
	public JsonObject find(String idOrCode) {
		JsonObject order = StubServer.find(server.list("orders"), "id", idOrCode);
		if (order != null) {
			return order;
		}
		for (JsonElement e : server.list("orders")) {
			if (idOrCode != null && idOrCode.equals(str(e.getAsJsonObject().getAsJsonObject("orderHeader"), "ordercode"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** All submitted orders (not drafts), newest first. */
	public List<JsonObject> submitted() {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : server.list("orders")) {
			if (!DRAFT.equals(status(e.getAsJsonObject()))) {
				list.add(e.getAsJsonObject());
			}
		}
		list.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(str(o, "id"))).reversed());
		return list;
	}

	/** The submitted orders of this customer uid, newest first. */
	public List<JsonObject> ofCustomer(String uid) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : submitted()) {
			if (str(o, "uid").equals(uid)) {
				list.add(o);
			}
		}
		return list;
	}

	/** The submitted orders placed with this enterprise id, newest first. */
	public List<JsonObject> ofEnterprise(String enterpriseId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : submitted()) {
			if (str(o.getAsJsonObject("orderHeader"), "enterprise_id").equals(enterpriseId)) {
				list.add(o);
			}
		}
		return list;
	}

	/** The order's status code (orderHeader.status). */
	public static String status(JsonObject order) {
		return str(order.getAsJsonObject("orderHeader"), "status");
	}

	/** The order's pay_status code. */
	public static String payStatus(JsonObject order) {
		return str(order.getAsJsonObject("orderHeader"), "pay_status");
	}

	/** The amount to pay (orderHeader.need_pay_price) as a number. */
	public static double total(JsonObject order) {
		return Double.parseDouble(str(order.getAsJsonObject("orderHeader"), "need_pay_price"));
	}

	/**
	 * Creates a draft order of the user from orderList "productId;amount;channelId;enterpriseId;skuId;standardId[;more]"
	 * entries joined by ",", priced from the products; type "" or "cutting". Throws IllegalArgumentException(message) on
	 * a line that names no product, SKU or standard, or an amount below 1.
	 */
	public JsonObject create(JsonObject user, String orderList, String type) {
		JsonArray body = new JsonArray();
		double gross = 0;
		double net = 0;
		String enterpriseId = "";
		String channelId = str(user, "channelId");
		for (String entry : orderList == null ? new String[0] : orderList.split(",")) {
			String[] f = entry.split(";", -1);
			JsonObject product = f.length < 6 ? null : products.find(f[0].trim());
			JsonObject sku = product == null ? null : products.sku(product, f[4].trim());
			JsonObject standard = product == null ? null : products.standard(product, f[5].trim());
			int amount;
			try {
				amount = Integer.parseInt(f[1].trim());
			} catch (RuntimeException e) {
				amount = 0;
			}
			if (sku == null || standard == null) {
				throw new IllegalArgumentException("商品已下架或规格不存在");
			}
			if (amount < 1) {
				throw new IllegalArgumentException("商品数量有误");
			}
			enterpriseId = str(product, "enterprise_id");
			if (!f[2].trim().isEmpty()) {
				channelId = f[2].trim();
			}
			double listUnit = sku.get("price").getAsDouble() * standard.get("num").getAsDouble();
			double unit = listUnit;
			int gifts = 0;
			for (JsonElement a : product.getAsJsonArray("activities")) {
				JsonObject activity = a.getAsJsonObject();
				int kind = activity.get("type").getAsInt();
				if (kind == 4) {
					unit = Double.parseDouble(str(activity, "uniform_price")) * standard.get("num").getAsDouble();
				} else if (kind == 3) {
					unit = unit * Double.parseDouble(str(activity, "discount"));
				} else if (kind == 2 && amount >= Integer.parseInt(str(activity, "condition"))) {
					gifts += amount / Integer.parseInt(str(activity, "condition")) * Integer.parseInt(str(activity, "rewards"));
				}
			}
			unit = Math.round(unit * 100) / 100.0;
			gross += listUnit * amount;
			net += unit * amount;
			JsonObject line = new JsonObject();
			line.addProperty("id", body.size() + 1);
			line.addProperty("product_id", str(product, "id"));
			line.addProperty("product_sku_id", str(sku, "sku_id"));
			line.addProperty("product_standard_id", str(standard, "id"));
			line.addProperty("product_name", str(product, "name"));
			line.addProperty("product_sku_attr", Products.skuAttr(sku));
			line.addProperty("mass_packing", str(standard, "show_standard"));
			line.addProperty("individual_packing", str(product, "individual_packing"));
			line.addProperty("img", str(product, "icon"));
			line.addProperty("price", Products.money(unit));
			line.addProperty("amount", String.valueOf(amount));
			line.addProperty("active_num", gifts);
			line.addProperty("extra", f.length > 6 ? String.join(";", java.util.Arrays.copyOfRange(f, 6, f.length)) : "");
			body.add(line);
		}
		if (body.size() == 0) {
			throw new IllegalArgumentException("请选择商品");
		}

		long id = 0;
		for (JsonElement e : server.list("orders")) {
			id = Math.max(id, Long.parseLong(str(e.getAsJsonObject(), "id")));
		}
		id++;
		String now = now();
		JsonObject h = new JsonObject();
		h.addProperty("id", String.valueOf(id));
		h.addProperty("ordercode", "DD" + now.substring(0, 10).replace("-", "") + String.format("%04d", id));
		h.addProperty("price", Products.money(gross));
		h.addProperty("active_discount", Products.money(gross - net));
		h.addProperty("discount", "0.00");
		h.addProperty("coupon", "0.00");
		h.addProperty("delivery_charge", "0.00");
		h.addProperty("refund_price", "0.00");
		h.addProperty("need_pay_price", Products.money(net));
		h.addProperty("remark", "");
		h.addProperty("pay_class_code", "");
		h.addProperty("pay_class_type", "");
		h.addProperty("is_pay_type", 0);
		h.addProperty("type", "");
		h.addProperty("pay_datetime", "");
		h.addProperty("pay_message", "");
		h.addProperty("account", "");
		h.addProperty("bank_name", "");
		h.addProperty("bank_number", "");
		h.addProperty("insert_time", now);
		h.addProperty("update_time", now);
		h.addProperty("delivery_time", "");
		h.addProperty("contact", str(user, "contact"));
		h.addProperty("tel", str(user, "phone"));
		h.addProperty("delivery_province_id", str(user, "province_id"));
		h.addProperty("delivery_city_id", str(user, "city_id"));
		h.addProperty("delivery_area_id", str(user, "area_id"));
		h.addProperty("delivery_address", str(user, "street"));
		h.addProperty("customer_company", str(user, "company"));
		h.addProperty("customer_name", str(user, "nickname"));
		h.addProperty("customer_tel", str(user, "phone"));
		h.addProperty("enterprise_id", enterpriseId);
		h.addProperty("enterprise_channel_id", channelId);
		h.addProperty("enterprise_customer_id", str(user, "uid"));
		h.addProperty("channel_name", str(StubServer.find(server.list("channels"), "id", channelId), "name"));
		h.addProperty("logistics_name", "");
		h.addProperty("logistics_number", "");
		h.addProperty("logistics_remark", "");
		h.addProperty("logistics_query", "");
		JsonObject order = new JsonObject();
		order.addProperty("id", String.valueOf(id));
		order.addProperty("uid", str(user, "uid"));
		order.addProperty("type", type == null ? "" : type);
		order.add("orderHeader", h);
		order.add("orderBody", body);
		order.add("workflowList", new JsonArray());
		setAreaNames(order);
		set(h, "status", STATUS, DRAFT);
		set(h, "pay_status", PAY_STATUS, UNPAID);
		set(h, "delivery_status", DELIVERY_STATUS, NOT_SENT);
		settle(order);
		server.list("orders").add(order);
		return order;
	}

	/** Sets the order's status (NEW, CONFIRMED, ...) with its text and adds a workflow node. */
	public void changeState(JsonObject order, String status) {
		change(order, "status", STATUS, status, NEW.equals(status) ? "提交订单" : null);
	}

	/** Sets the order's pay_status (PAID, OFFLINE, UNPAID) with its text (and pay_datetime when PAID) and adds a workflow node. */
	public void changePayState(JsonObject order, String payStatus) {
		if (PAID.equals(payStatus)) {
			order.getAsJsonObject("orderHeader").addProperty("pay_datetime", now());
		}
		change(order, "pay_status", PAY_STATUS, payStatus, null);
	}

	/** Sets the order's delivery_status (SENT, RECEIVED, NOT_SENT) with its text and adds a workflow node. */
	public void changeDelivery(JsonObject order, String deliveryStatus) {
		change(order, "delivery_status", DELIVERY_STATUS, deliveryStatus, null);
	}

	/** Fills the delivery_*_name fields from the ids, and recomputes the full delivery address text. */
	public void setAreaNames(JsonObject order) {
		JsonObject h = order.getAsJsonObject("orderHeader");
		JsonArray areas = areas();
		for (String level : new String[] { "province", "city", "area" }) {
			h.addProperty("delivery_" + level + "_name", areaName(areas, str(h, "delivery_" + level + "_id")));
		}
	}

	/** Recomputes orderSettlement from the header's amounts. */
	public void settle(JsonObject order) {
		JsonObject h = order.getAsJsonObject("orderHeader");
		JsonArray rows = new JsonArray();
		String[][] names = { { "商品总额", "price" }, { "活动优惠", "active_discount" }, { "配送费", "delivery_charge" },
				{ "应付金额", "need_pay_price" } };
		for (String[] n : names) {
			JsonObject row = new JsonObject();
			row.addProperty("name", n[0]);
			row.addProperty("value", str(h, n[1]));
			rows.add(row);
		}
		order.add("orderSettlement", rows);
	}

	/** The order as the app's UOrderDetails for its customer: header, lines (absolute image URLs), receiver, delivery times, pay types, settlement, workflow and the customer's actions. */
	public JsonObject details(JsonObject order) {
		JsonObject h = order.getAsJsonObject("orderHeader");
		JsonObject d = new JsonObject();
		d.add("orderHeader", h.deepCopy());
		JsonArray body = new JsonArray();
		for (JsonElement e : order.getAsJsonArray("orderBody")) {
			JsonObject line = e.getAsJsonObject().deepCopy();
			line.addProperty("img", products.url(str(line, "img")));
			body.add(line);
		}
		d.add("orderBody", body);
		JsonObject userInfo = new JsonObject();
		userInfo.addProperty("contact", str(h, "contact"));
		userInfo.addProperty("tel", str(h, "tel"));
		d.add("userInfo", userInfo);
		JsonArray times = new JsonArray();
		for (String t : DELIVERY_TIMES) {
			times.add(t);
		}
		d.add("dataList", times);
		d.add("payTypeList", payTypes(order));
		d.add("orderSettlement", order.getAsJsonArray("orderSettlement").deepCopy());
		d.add("workflowList", order.getAsJsonArray("workflowList").deepCopy());
		JsonArray actions = new JsonArray();
		String status = status(order);
		boolean unpaid = UNPAID.equals(payStatus(order));
		if (unpaid && (NEW.equals(status) || CONFIRMED.equals(status))) {
			actions.add(action("立即支付", "promptlypay"));
		}
		if (unpaid && NEW.equals(status)) {
			actions.add(action("取消订单", "cancel"));
		}
		if (SENT.equals(str(h, "delivery_status"))) {
			actions.add(action("确认收货", "receipt"));
		}
		if (DONE.equals(status)) {
			actions.add(action("申请退货", "refund"));
		}
		d.add("actionList", actions);
		return d;
	}

	/** The pay types of the order's enterprise (UPayType list), the balance item showing the customer's balance. */
	public JsonArray payTypes(JsonObject order) {
		String enterpriseId = str(order.getAsJsonObject("orderHeader"), "enterprise_id");
		JsonObject user = server.user(str(order, "uid"));
		JsonArray types = new JsonArray();
		for (JsonElement e : server.list("payTypes")) {
			JsonObject type = e.getAsJsonObject();
			if (!enterpriseId.equals(str(type, "enterprise_id"))) {
				continue;
			}
			JsonObject copy = type.deepCopy();
			copy.remove("enterprise_id");
			for (JsonElement i : copy.getAsJsonArray("items")) {
				JsonObject item = i.getAsJsonObject();
				if (item.has("icon")) {
					item.addProperty("icon", products.url(str(item, "icon")));
				}
				if (copy.get("type").getAsInt() == 2) {
					item.addProperty("money", str(user, "balance"));
				}
			}
			types.add(copy);
		}
		return types;
	}

	/** The pay type item with this id among the order's pay types of this type (0 offline, 1 online, 2 balance), or null. */
	public JsonObject payItem(JsonObject order, int type, String itemId) {
		for (JsonElement e : payTypes(order)) {
			JsonObject t = e.getAsJsonObject();
			if (t.get("type").getAsInt() == type) {
				JsonObject item = StubServer.find(t.getAsJsonArray("items"), "id", itemId);
				return item != null ? item : StubServer.find(t.getAsJsonArray("items"), "pay_id", itemId);
			}
		}
		return null;
	}

	/** The current time as the orders show it. */
	public static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private void change(JsonObject order, String field, String[] texts, String code, String node) {
		JsonObject h = order.getAsJsonObject("orderHeader");
		set(h, field, texts, code);
		h.addProperty("update_time", now());
		JsonObject n = new JsonObject();
		n.addProperty("node_name", node != null ? node : texts[Integer.parseInt(code)]);
		n.addProperty("time", str(h, "update_time"));
		n.addProperty("status", 1);
		order.getAsJsonArray("workflowList").add(n);
	}

	private static void set(JsonObject h, String field, String[] texts, String code) {
		h.addProperty(field, code);
		h.addProperty(field + "_string", texts[Integer.parseInt(code)]);
	}

	private static JsonObject action(String title, String action) {
		JsonObject a = new JsonObject();
		a.addProperty("title", title);
		a.addProperty("action", action);
		return a;
	}

	private static JsonArray areas() {
		try (Reader in = Files.newBufferedReader(Paths.get(AREA_FILE), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonArray();
		} catch (IOException e) {
			return new JsonArray();
		}
	}

	/** The name of the province, city or area with this id in the area table, "" when none. */
	private static String areaName(JsonArray areas, String id) {
		for (JsonElement e : areas) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "areaId").equals(id)) {
				return str(a, "areaName");
			}
			if (a.has("cities")) {
				String name = areaName(a.getAsJsonArray("cities"), id);
				if (!name.isEmpty()) {
					return name;
				}
			}
		}
		return "";
	}
}
