// Part of the backend stand-in for local runs and tests: the shop's catalogue (home page, categories, product lists, tags and screening, product details, favourites).
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class ProductApi {

	/** How many products the hot sale and new product lists hold. */
	private static final int TOP = 10;

	private final StubServer server;
	private final Products products;

	ProductApi(StubServer server) {
		this.server = server;
		this.products = new Products(server);
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_Home", this::home);
		routes.put("C_Category", this::categories);
		routes.put("C_CategoryProductList", this::categoryProducts);
		routes.put("C_ProductTags", this::tags);
		routes.put("C_ProductList", this::screen);
		routes.put("C_Product", this::product);
		routes.put("C_Collection", this::collect);
		routes.put("C_HotSaleProductList", req -> ok(products.list(page(hotSale(), req), uid(req))));
		routes.put("C_NewProduct", req -> ok(products.list(page(newest(), req), uid(req))));
		routes.put("C_CollectionList", req -> ok(products.list(page(favourites(uid(req)), req), uid(req))));
		routes.put("C_History", req -> ok(products.list(page(history(uid(req)), req), uid(req))));
	}

	private static String uid(StubRequest req) {
		return str(req.user, "uid");
	}

	/** C_Home/: ads, promotions, middle functions and the recommended (hot sale), market and new product grids. */
	private JsonObject home(StubRequest req) {
		JsonObject home = server.data().getAsJsonObject("home");
		JsonObject info = products.list(hotSale(), uid(req));
		for (String key : new String[] { "advertise_list", "promotion_list", "middle_function_area" }) {
			JsonArray items = home.getAsJsonArray(key).deepCopy();
			for (JsonElement e : items) {
				e.getAsJsonObject().addProperty("icon_url", products.url(str(e.getAsJsonObject(), "icon_url")));
			}
			info.add(key, items);
		}
		List<JsonObject> market = new ArrayList<>();
		for (JsonElement id : home.getAsJsonArray("market_product_ids")) {
			market.add(products.find(id.getAsString()));
		}
		info.add("market_product_list", products.list(market, uid(req)).get("product_list"));
		info.add("news_product_list", products.list(newest(), uid(req)).get("product_list"));
		return ok(info);
	}

	/** C_Category/?enterpriseId&channelId&userType: the categories (whole body CallInfo array). */
	private JsonObject categories(StubRequest req) {
		JsonArray list = new JsonArray();
		for (JsonElement e : server.list("categories")) {
			JsonObject c = e.getAsJsonObject().deepCopy();
			c.addProperty("icon_url", products.url(str(c, "icon_url")));
			c.addProperty("click_icon_url", products.url(str(c, "click_icon_url")));
			list.add(c);
		}
		return ok(list);
	}

	/** C_CategoryProductList/?..&brand_id=<category id>&minPrice&maxPrice: the category's products. */
	private JsonObject categoryProducts(StubRequest req) {
		String category = req.query("brand_id");
		return ok(products.list(page(filter(p -> products.category(p).equals(category), req), req), uid(req)));
	}

	/** C_ProductTags/: {tags: [groups]}; group 0 is the default group. */
	private JsonObject tags(StubRequest req) {
		JsonObject info = new JsonObject();
		info.add("tags", server.list("tags").deepCopy());
		return ok(info);
	}

	/** C_ProductList/?..&tags=<tag ids joined by ",">&minPrice&maxPrice: a product matches one tag of every group chosen from. */
	private JsonObject screen(StubRequest req) {
		List<Set<String>> groups = new ArrayList<>();
		String tags = req.query("tags");
		for (JsonElement g : server.list("tags")) {
			Set<String> chosen = new HashSet<>();
			for (JsonElement t : g.getAsJsonObject().getAsJsonArray("child_tag")) {
				for (String id : tags == null ? new String[0] : tags.split(",")) {
					if (id.trim().equals(str(t.getAsJsonObject(), "id"))) {
						chosen.add(id.trim());
					}
				}
			}
			if (!chosen.isEmpty()) {
				groups.add(chosen);
			}
		}
		return ok(products.list(page(filter(p -> {
			Set<String> own = new HashSet<>();
			for (JsonElement t : p.getAsJsonArray("tags")) {
				own.add(t.getAsString());
			}
			for (Set<String> group : groups) {
				if (group.stream().noneMatch(own::contains)) {
					return false;
				}
			}
			return true;
		}, req), req), uid(req)));
	}

	/** C_Product/<id>?userType&enterpriseId&channelId: one product. */
	private JsonObject product(StubRequest req) {
		JsonObject product = products.find(req.id);
		if (product == null) {
			return fail(2101, "商品不存在或已下架");
		}
		return ok(products.json(product, uid(req)));
	}

	/** C_Collection/ payload product_id, channel_id, enterprise_id, type (1 add to favourites, 0 remove). */
	private JsonObject collect(StubRequest req) {
		JsonObject product = products.find(req.payload("product_id"));
		if (product == null) {
			return fail(2101, "商品不存在或已下架");
		}
		JsonArray collections = server.list("collections");
		String uid = uid(req);
		for (int i = collections.size() - 1; i >= 0; i--) {
			JsonObject c = collections.get(i).getAsJsonObject();
			if (uid.equals(str(c, "uid")) && str(product, "id").equals(str(c, "product_id"))) {
				collections.remove(i);
			}
		}
		if ("1".equals(req.payload("type"))) {
			JsonObject c = new JsonObject();
			c.addProperty("uid", uid);
			c.addProperty("product_id", str(product, "id"));
			collections.add(c);
		} else if (!"0".equals(req.payload("type"))) {
			return fail(2102, "操作类型有误");
		}
		return ok(new JsonArray());
	}

	/** Products not deleted that pass the test and the query's minPrice/maxPrice (when given; req may be null). */
	private List<JsonObject> filter(Predicate<JsonObject> test, StubRequest req) {
		double min = req == null ? Double.NEGATIVE_INFINITY : number(req.query("minPrice"), Double.NEGATIVE_INFINITY);
		double max = req == null ? Double.POSITIVE_INFINITY : number(req.query("maxPrice"), Double.POSITIVE_INFINITY);
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject p : products.all()) {
			double price = Double.parseDouble(str(p, "price"));
			if (!"1".equals(str(p, "is_del")) && price >= min && price <= max && test.test(p)) {
				list.add(p);
			}
		}
		return list;
	}

	private List<JsonObject> hotSale() {
		List<JsonObject> list = filter(p -> true, null);
		list.sort(Comparator.comparingInt(products::sales).reversed());
		return list.subList(0, Math.min(TOP, list.size()));
	}

	private List<JsonObject> newest() {
		List<JsonObject> list = filter(p -> true, null);
		list.sort(Comparator.comparing((JsonObject p) -> str(p, "insert_time")).reversed());
		return list.subList(0, Math.min(TOP, list.size()));
	}

	/** The user's favourites, the latest first. */
	private List<JsonObject> favourites(String uid) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : server.list("collections")) {
			JsonObject c = e.getAsJsonObject();
			JsonObject p = products.find(str(c, "product_id"));
			if (uid.equals(str(c, "uid")) && p != null) {
				list.add(0, p);
			}
		}
		return list;
	}

	/** The products of the user's submitted orders, the latest bought first, each once. */
	private List<JsonObject> history(String uid) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject order : new Orders(server).ofCustomer(uid)) {
			for (JsonElement line : order.getAsJsonArray("orderBody")) {
				JsonObject p = products.find(str(line.getAsJsonObject(), "product_id"));
				if (p != null && !list.contains(p)) {
					list.add(p);
				}
			}
		}
		return list;
	}

	/** The part of the list from offset o (default 0) of length l (default all). */
	private static List<JsonObject> page(List<JsonObject> list, StubRequest req) {
		int from = Math.min(Math.max(req.queryInt("o", 0), 0), list.size());
		int length = Math.max(req.queryInt("l", list.size()), 0);
		return list.subList(from, Math.min(list.size(), from + length));
	}

	private static double number(String text, double def) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}
}
