// Part of the backend stand-in for local runs and tests: the dealer (enterprise) side: its customers, its orders (the shared orders placed with it), its products (the shared products: prices, channel sale state) and its figures.
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.find;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The dealer's customers are the customer users (userType "2") of its enterprise; "customers" keeps
 * what the dealer side adds to a user (code, state, province, remark). Its orders and products are the
 * shared ones of its enterprise (Orders, Products); a product taken off sale in a channel lists the
 * channel id in its "closed_channels".
 */
class EnterpriseApi {

	private final StubServer server;
	private final Orders orders;
	private final Products products;

	EnterpriseApi(StubServer server) {
		this.server = server;
		this.orders = new Orders(server);
		this.products = new Products(server);
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("E_CustomerList", this::customerList);
		routes.put("E_Customer", this::customer);
		routes.put("E_OrderList", this::orderList);
		routes.put("E_Order", this::order);
		routes.put("E_ProductList", this::productList);
		routes.put("E_Product", this::product);
		routes.put("E_Enterprise", this::enterprise);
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

	/** The calling dealer's submitted orders, newest first. */
	private List<JsonObject> dealerOrders(JsonObject dealer) {
		return orders.ofEnterprise(str(dealer, "enterpriseId"));
	}

	/** The dealer's order with this id (or code), or null. */
	private JsonObject dealerOrder(StubRequest req) {
		JsonObject order = orders.find(req.id);
		return order != null && dealerOrders(req.user).contains(order) ? order : null;
	}

	/** E_OrderList/?userType&enterpriseId&ordercode&uid&o&l: a page of the dealer's orders, newest first (ordercode, when given, filters). */
	private JsonObject orderList(StubRequest req) {
		String code = req.query("ordercode");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject order : dealerOrders(req.user)) {
			JsonObject h = order.getAsJsonObject("orderHeader");
			if (code != null && !code.isEmpty() && !str(h, "ordercode").contains(code)) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", str(order, "id"));
			row.addProperty("type", "1");
			row.addProperty("ordercode", str(h, "ordercode"));
			row.addProperty("status_string", str(h, "status_string"));
			row.addProperty("company", str(h, "customer_company"));
			row.addProperty("price", str(h, "need_pay_price"));
			row.addProperty("pay_status_string", str(h, "pay_status_string"));
			row.addProperty("delivery_status_string", str(h, "delivery_status_string"));
			row.addProperty("insert_time", str(h, "insert_time"));
			rows.add(row);
		}
		return ok(pageInfo(req, rows));
	}

	/** GET E_Order/<id>: {orderHeader, orderBody}; POST E_Order/<id> payload actionType confirm / refuse: a new order is confirmed or refused. */
	private JsonObject order(StubRequest req) {
		JsonObject order = dealerOrder(req);
		if (order == null) {
			return fail(4004, "订单不存在");
		}
		if ("GET".equals(req.method)) {
			JsonObject details = orders.details(order);
			// The dealer's header (a copy): type "1" is an order (as E_OrderList), discount is the sale amount.
			JsonObject header = details.getAsJsonObject("orderHeader");
			header.addProperty("type", "1");
			header.addProperty("discount", str(header, "active_discount"));
			JsonObject info = new JsonObject();
			info.add("orderHeader", header);
			info.add("orderBody", details.get("orderBody"));
			return ok(info);
		}
		String action = req.payload("actionType");
		if (!"confirm".equals(action) && !"refuse".equals(action)) {
			return fail(4005, "不支持的操作");
		}
		if (!Orders.NEW.equals(Orders.status(order))) {
			return fail(4006, "订单状态已改变，请刷新");
		}
		orders.changeState(order, "confirm".equals(action) ? Orders.CONFIRMED : Orders.REFUSED);
		return ok(new JsonArray());
	}

	/** The dealer's products (its enterprise's), in data order. */
	private List<JsonObject> dealerProducts(JsonObject dealer) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject product : products.all()) {
			if (str(product, "enterprise_id").equals(str(dealer, "enterpriseId"))) {
				list.add(product);
			}
		}
		return list;
	}

	/** Units in stock over the product's SKUs. */
	private static int stock(JsonObject product) {
		int stock = 0;
		for (JsonElement e : product.getAsJsonArray("skus")) {
			stock += Integer.parseInt(str(e.getAsJsonObject(), "stock"));
		}
		return stock;
	}

	/** E_ProductList/?uid&userType&enterpriseId&o&l: a page of the dealer's products, [] past the end; stock_warning "1" when the stock is at or below the product's warning level. */
	private JsonObject productList(StubRequest req) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject product : dealerProducts(req.user)) {
			JsonObject row = new JsonObject();
			for (String key : new String[] { "id", "name", "mass_packing", "individual_packing", "enterprise_id", "brand_id",
					"is_del", "remark", "insert_time" }) {
				row.addProperty(key, str(product, key));
			}
			row.addProperty("icon_url", products.url(str(product, "icon")));
			row.addProperty("channel_price", str(product, "price"));
			row.addProperty("brandname", str(products.brand(str(product, "brand_id")), "name"));
			int stock = stock(product);
			row.addProperty("collect_stock", String.valueOf(stock));
			row.addProperty("stock_warning", stock <= Integer.parseInt(str(product, "stock_warning")) ? "1" : "0");
			rows.add(row);
		}
		List<JsonObject> page = page(req, rows);
		return ok(page.isEmpty() ? new JsonArray() : StubServer.GSON.toJsonTree(page));
	}

	/** Whether the product is on sale in this channel (a closed channel is in the product's closed_channels). */
	static boolean onSale(JsonObject product, String channelId) {
		if (!product.has("closed_channels")) {
			return true;
		}
		for (JsonElement e : product.getAsJsonArray("closed_channels")) {
			if (e.getAsString().equals(channelId)) {
				return false;
			}
		}
		return true;
	}

	/** The product as the dealer's detail: SKUs with cost and sale price, the enterprise's channels with the sale state. */
	private JsonObject productDetail(JsonObject product) {
		JsonObject info = new JsonObject();
		info.addProperty("id", str(product, "id"));
		info.addProperty("name", str(product, "name"));
		info.addProperty("brandname", str(products.brand(str(product, "brand_id")), "name"));
		info.addProperty("mass_packing", str(product, "mass_packing"));
		info.addProperty("icon_url", products.url(str(product, "icon")));
		info.addProperty("remark", str(product, "remark"));
		JsonArray skus = new JsonArray();
		for (JsonElement e : product.getAsJsonArray("skus")) {
			JsonObject sku = e.getAsJsonObject();
			JsonObject row = new JsonObject();
			row.addProperty("id", str(sku, "sku_id"));
			row.addProperty("attr", Products.skuAttr(sku));
			row.addProperty("cost", str(sku, "cost"));
			row.addProperty("sellprice", Products.money(sku.get("price").getAsDouble()));
			row.addProperty("stock", str(sku, "stock"));
			skus.add(row);
		}
		info.add("sku", skus);
		JsonArray channels = new JsonArray();
		for (JsonElement e : server.list("channels")) {
			JsonObject channel = e.getAsJsonObject();
			if (!str(channel, "enterprise_id").equals(str(product, "enterprise_id"))) {
				continue;
			}
			double discount = channel.has("discount") ? Double.parseDouble(str(channel, "discount")) : 100;
			JsonObject row = new JsonObject();
			row.addProperty("id", str(channel, "id"));
			row.addProperty("channel_name", str(channel, "name"));
			row.addProperty("issale", onSale(product, str(channel, "id")) ? "1" : "0");
			row.addProperty("channel_discount", discount >= 100 ? "无折扣" : Products.money(discount / 10).replaceAll("\\.?0+$", "") + "折");
			row.addProperty("price", Products.money(Double.parseDouble(str(product, "price")) * discount / 100));
			channels.add(row);
		}
		info.add("channel", channels);
		return info;
	}

	/**
	 * GET E_Product/<id>: the product's details. POST E_Product/<id> payload actionType price (skuId, cost, sellprice):
	 * the SKU's new prices; actionType channel (channelId, issale "0" / "1"): takes the product off sale in the channel or
	 * puts it back.
	 */
	private JsonObject product(StubRequest req) {
		JsonObject product = products.find(req.id);
		if (product == null || !dealerProducts(req.user).contains(product)) {
			return fail(4007, "商品不存在");
		}
		if ("GET".equals(req.method)) {
			return ok(productDetail(product));
		}
		String action = req.payload("actionType");
		if ("price".equals(action)) {
			JsonObject sku = products.sku(product, req.payload("skuId"));
			double cost;
			double price;
			try {
				cost = Double.parseDouble(req.payload("cost"));
				price = Double.parseDouble(req.payload("sellprice"));
			} catch (RuntimeException e) {
				return fail(4008, "请输入正确的价格");
			}
			if (sku == null) {
				return fail(4009, "规格不存在");
			}
			if (cost < 0 || price <= 0) {
				return fail(4008, "请输入正确的价格");
			}
			sku.addProperty("cost", Products.money(cost));
			sku.addProperty("price", price);
			return ok(new JsonArray());
		}
		if ("channel".equals(action)) {
			String channelId = req.payload("channelId");
			String issale = req.payload("issale");
			JsonObject channel = find(server.list("channels"), "id", channelId);
			if (channel == null || !str(channel, "enterprise_id").equals(str(product, "enterprise_id"))) {
				return fail(4010, "渠道不存在");
			}
			if (!"0".equals(issale) && !"1".equals(issale)) {
				return fail(4002, "状态错误");
			}
			JsonArray closed = new JsonArray();
			for (JsonElement e : product.has("closed_channels") ? product.getAsJsonArray("closed_channels") : new JsonArray()) {
				if (!e.getAsString().equals(channelId)) {
					closed.add(e);
				}
			}
			if ("0".equals(issale)) {
				closed.add(channelId);
			}
			product.add("closed_channels", closed);
			return ok(new JsonArray());
		}
		return fail(4005, "不支持的操作");
	}

	/** The share of part in whole as "37.5%". */
	private static String share(double part, double whole) {
		return String.format(Locale.ROOT, "%.1f%%", whole == 0 ? 0 : part / whole * 100);
	}

	/**
	 * E_Enterprise/?uid&userType&enterpriseId: the dealer's figures from its orders (cancelled and refused ones left
	 * out): per month (the latest six months with orders) the sales and the completed (confirmed or done) sales; per
	 * delivery province and per product the sales, the orders / units and the share of all sales.
	 */
	private JsonObject enterprise(StubRequest req) {
		TreeMap<String, double[]> months = new TreeMap<>();
		Map<String, double[]> regions = new LinkedHashMap<>();
		Map<String, double[]> items = new LinkedHashMap<>();
		double all = 0;
		for (JsonObject order : dealerOrders(req.user)) {
			String status = Orders.status(order);
			if (Orders.CANCELLED.equals(status) || Orders.REFUSED.equals(status)) {
				continue;
			}
			JsonObject h = order.getAsJsonObject("orderHeader");
			double money = Double.parseDouble(str(h, "need_pay_price"));
			boolean done = Orders.CONFIRMED.equals(status) || Orders.DONE.equals(status);
			double[] month = months.computeIfAbsent(str(h, "insert_time").substring(0, 7), k -> new double[4]);
			month[0] += money;
			month[1]++;
			if (done) {
				month[2] += money;
				month[3]++;
			}
			String region = str(h, "delivery_province_name").isEmpty() ? "其他" : str(h, "delivery_province_name");
			double[] r = regions.computeIfAbsent(region, k -> new double[2]);
			r[0] += money;
			r[1]++;
			all += money;
			for (JsonElement e : order.getAsJsonArray("orderBody")) {
				JsonObject line = e.getAsJsonObject();
				double[] item = items.computeIfAbsent(str(line, "product_name"), k -> new double[2]);
				item[0] += Double.parseDouble(str(line, "price")) * Integer.parseInt(str(line, "amount"));
				item[1] += Integer.parseInt(str(line, "amount"));
			}
		}
		JsonArray monthly = new JsonArray();
		List<String> keys = new ArrayList<>(months.keySet());
		for (String key : keys.subList(Math.max(0, keys.size() - 6), keys.size())) {
			double[] m = months.get(key);
			JsonObject row = new JsonObject();
			row.addProperty("month", key.substring(5));
			row.addProperty("all_order_price", Products.money(m[0]));
			row.addProperty("all_order_cnt", String.valueOf((int) m[1]));
			row.addProperty("complete_order_price", Products.money(m[2]));
			row.addProperty("complete_order_cnt", String.valueOf((int) m[3]));
			monthly.add(row);
		}
		JsonArray territory = new JsonArray();
		for (Map.Entry<String, double[]> e : regions.entrySet()) {
			JsonObject row = new JsonObject();
			row.addProperty("regionName", e.getKey());
			row.addProperty("total_money", Products.money(e.getValue()[0]));
			row.addProperty("ordersum", String.valueOf((int) e.getValue()[1]));
			row.addProperty("proportion", share(e.getValue()[0], all));
			territory.add(row);
		}
		double goods = 0;
		for (double[] item : items.values()) {
			goods += item[0];
		}
		JsonArray product = new JsonArray();
		for (Map.Entry<String, double[]> e : items.entrySet()) {
			JsonObject row = new JsonObject();
			row.addProperty("shop_name", e.getKey());
			row.addProperty("total_money", Products.money(e.getValue()[0]));
			row.addProperty("productsum", String.valueOf((int) e.getValue()[1]));
			row.addProperty("proportion", share(e.getValue()[0], goods));
			product.add(row);
		}
		JsonObject info = new JsonObject();
		info.add("monthly", monthly);
		info.add("territory", territory);
		info.add("product", product);
		return ok(info);
	}
}
