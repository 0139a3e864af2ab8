// Part of the backend stand-in for local runs and tests: quick board cutting lists (system lists by project stage and by trade, the customer's own lists; their groups of products) and the product search of the cutting screens.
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
 * A cutting list of data.json ("cuttings"): {"id", "name", "owner" ("" for a system list, else the customer's uid),
 * "type" ("1" by project stage, "2" by trade), "type_id" (its stage or trade), "is_edit" ("1" renamed and named on save,
 * "0" kept under its project_name), "project_name", "groups": [{"id" (a trade of a stage list, a stage of a trade
 * list; "0" = 其它), "name", "products": [product ids]}]}.
 */
class CuttingApi {

	static final String BY_STAGE = "1";
	static final String BY_TRADE = "2";

	private final StubServer server;
	private final Products products;

	CuttingApi(StubServer server) {
		this.server = server;
		this.products = new Products(server);
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_CuttingList", this::cuttingList);
		routes.put("C_Cutting", this::cutting);
		routes.put("C_ProductSearch", this::productSearch);
	}

	/** C_CuttingList/?enterpriseId&channelId&userType: [my lists, system lists by stage, system lists by trade]. */
	private JsonObject cuttingList(StubRequest req) {
		JsonArray groups = new JsonArray();
		groups.add(group("我的开料", own(uid(req))));
		groups.add(group("按工程阶段", system(BY_STAGE)));
		groups.add(group("按工种", system(BY_TRADE)));
		return ok(groups);
	}

	/**
	 * C_Cutting/<id> GET: the list with its type tabs, the lists of its type and its groups. C_Cutting/<id> PUT payload
	 * name, actionType edit (rename) or delete: the customer's own list. C_Cutting/ POST payload name, detail
	 * ("tagId,pid,pid;tagId,pid;"), id (the list shown), other ("pid,pid" of 其它): saves into that list when it is the
	 * customer's own, else as a new own list of its type.
	 */
	private JsonObject cutting(StubRequest req) {
		if ("POST".equals(req.method) && req.id.isEmpty()) {
			return save(req);
		}
		JsonObject list = find(req.id, uid(req));
		if (list == null) {
			return fail(4001, "开料单不存在");
		}
		if ("GET".equals(req.method)) {
			return ok(details(list, uid(req)));
		}
		if (!uid(req).equals(str(list, "owner"))) {
			return fail(4002, "系统开料单不能修改");
		}
		String action = req.payload("actionType");
		if ("delete".equals(action)) {
			server.list("cuttings").remove(list);
			return ok(new JsonArray());
		}
		if ("edit".equals(action)) {
			String name = req.payload("name");
			if (!"1".equals(str(list, "is_edit"))) {
				return fail(4003, "该开料单不能重命名");
			}
			if (name == null || name.trim().isEmpty()) {
				return fail(4004, "开料单名称不能为空");
			}
			list.addProperty("name", name.trim());
			return ok(new JsonArray());
		}
		return fail(3000, "不支持的操作");
	}

	private JsonObject save(StubRequest req) {
		String uid = uid(req);
		JsonObject source = find(req.payload("id"), uid);
		String name = req.payload("name");
		if (source == null) {
			return fail(4001, "开料单不存在");
		}
		if (name == null || name.trim().isEmpty()) {
			return fail(4004, "开料单名称不能为空");
		}
		JsonArray groups = new JsonArray();
		String detail = req.payload("detail");
		for (String part : detail == null ? new String[0] : detail.split(";")) {
			String[] ids = part.split(",");
			if (ids.length < 2 || ids[0].trim().isEmpty()) {
				continue;
			}
			groups.add(newGroup(ids[0].trim(), groupName(source, ids[0].trim()), ids, 1));
		}
		String other = req.payload("other");
		if (other != null && !other.trim().isEmpty()) {
			groups.add(newGroup("0", "其它", other.split(","), 0));
		}
		for (JsonElement g : groups) {
			for (JsonElement p : g.getAsJsonObject().getAsJsonArray("products")) {
				if (products.find(p.getAsString()) == null) {
					return fail(2101, "商品不存在或已下架");
				}
			}
		}
		JsonObject list = source;
		if (!uid.equals(str(source, "owner"))) {
			list = new JsonObject();
			list.addProperty("id", nextId());
			list.addProperty("owner", uid);
			list.addProperty("type", str(source, "type"));
			list.addProperty("type_id", str(source, "type_id"));
			list.addProperty("is_edit", "1");
			list.addProperty("project_name", "");
			server.list("cuttings").add(list);
		}
		list.addProperty("name", name.trim());
		list.add("groups", groups);
		JsonObject info = new JsonObject();
		info.addProperty("id", str(list, "id"));
		return ok(info);
	}

	/**
	 * C_ProductSearch/: with brand_id (the market of a cutting list: a category) {product_list: [..]} of that
	 * category, without it (the cutting search) the array of products; both matching the keyword "search" and paged
	 * by o/l.
	 */
	private JsonObject productSearch(StubRequest req) {
		String category = req.query("brand_id");
		String keyword = req.query("search") == null ? "" : req.query("search").trim();
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject p : products.all()) {
			if (!"1".equals(str(p, "is_del")) && str(p, "name").contains(keyword)
					&& (category == null || products.category(p).equals(category))) {
				found.add(p);
			}
		}
		int from = Math.min(Math.max(req.queryInt("o", 0), 0), found.size());
		int length = Math.max(req.queryInt("l", found.size()), 0);
		JsonArray list = new JsonArray();
		for (JsonObject p : found.subList(from, Math.min(found.size(), from + length))) {
			list.add(cutProduct(p));
		}
		if (category == null) {
			return ok(list);
		}
		JsonObject info = new JsonObject();
		info.add("product_list", list);
		return ok(info);
	}

	/** The list as the app's CuttingListDetailBean.Content for this customer. */
	private JsonObject details(JsonObject list, String uid) {
		JsonObject c = new JsonObject();
		String type = str(list, "type");
		c.addProperty("id", str(list, "id"));
		c.addProperty("name", str(list, "name"));
		c.addProperty("type", type);
		c.addProperty("type_id", str(list, "type_id"));
		c.addProperty("is_edit", str(list, "is_edit"));
		c.addProperty("project_name", str(list, "project_name"));
		JsonArray tabs = new JsonArray();
		tabs.add(tab("按工程阶段", BY_STAGE, list));
		tabs.add(tab("按工种", BY_TRADE, list));
		c.add("type_list", tabs);
		JsonArray others = new JsonArray();
		List<JsonObject> ofType = own(uid);
		ofType.addAll(system(type));
		for (JsonObject l : ofType) {
			if (type.equals(str(l, "type"))) {
				JsonObject item = new JsonObject();
				item.addProperty("id", str(l, "id"));
				item.addProperty("name", str(l, "name"));
				others.add(item);
			}
		}
		c.add("cutting_list", others);
		JsonArray detail = new JsonArray();
		for (JsonElement e : list.getAsJsonArray("groups")) {
			JsonObject g = e.getAsJsonObject();
			JsonArray productList = new JsonArray();
			for (JsonElement id : g.getAsJsonArray("products")) {
				JsonObject p = products.find(id.getAsString());
				if (p != null && !"1".equals(str(p, "is_del"))) {
					productList.add(cutProduct(p));
				}
			}
			JsonObject d = new JsonObject();
			d.addProperty("id", str(g, "id"));
			d.addProperty("name", str(g, "name"));
			d.add("product_list", productList);
			detail.add(d);
		}
		c.add("cutting_detail", detail);
		return c;
	}

	/** A type tab: the shown list itself when it is of this type (checked), else the first system list of the type. */
	private JsonObject tab(String title, String type, JsonObject list) {
		boolean checked = type.equals(str(list, "type"));
		List<JsonObject> system = system(type);
		JsonObject t = new JsonObject();
		t.addProperty("title", title);
		t.addProperty("default_id", checked ? str(list, "id") : system.isEmpty() ? "" : str(system.get(0), "id"));
		t.addProperty("checked", checked ? "1" : "0");
		return t;
	}

	/** A product as the cutting screens read it: its first standard, one sku_list entry per SKU. */
	private JsonObject cutProduct(JsonObject product) {
		JsonObject brand = products.brand(str(product, "brand_id"));
		JsonObject parent = products.parentBrand(product);
		JsonObject standard = product.getAsJsonArray("standards").get(0).getAsJsonObject();
		JsonObject p = new JsonObject();
		p.addProperty("product_id", str(product, "id"));
		p.addProperty("product_name", str(product, "name"));
		p.addProperty("product_standard_id", str(standard, "id"));
		p.addProperty("brand_id", str(brand, "id"));
		p.addProperty("brandname", str(brand, "name"));
		p.addProperty("parent_brand_id", str(parent, "id"));
		p.addProperty("parent_brand_name", str(parent, "name"));
		p.addProperty("is_show", str(product, "is_show"));
		p.addProperty("sales_valume", String.valueOf(products.sales(product)));
		JsonArray skus = new JsonArray();
		for (JsonElement e : product.getAsJsonArray("skus")) {
			JsonObject sku = e.getAsJsonObject();
			JsonObject s = new JsonObject();
			s.addProperty("id", str(sku, "sku_id"));
			s.addProperty("name", Products.skuAttr(sku));
			s.addProperty("price", Products.money(sku.get("price").getAsDouble() * standard.get("num").getAsInt()));
			s.addProperty("img_url", products.url(str(product, "icon")));
			s.addProperty("unit", str(standard, "name"));
			skus.add(s);
		}
		p.add("sku_list", skus);
		return p;
	}

	private static JsonObject group(String title, List<JsonObject> lists) {
		JsonArray items = new JsonArray();
		for (JsonObject l : lists) {
			JsonObject item = new JsonObject();
			item.addProperty("id", str(l, "id"));
			item.addProperty("name", str(l, "name"));
			item.addProperty("is_edit", str(l, "is_edit"));
			items.add(item);
		}
		JsonObject g = new JsonObject();
		g.addProperty("title", title);
		g.addProperty("default_id", lists.isEmpty() ? "" : str(lists.get(0), "id"));
		g.add("list", items);
		return g;
	}

	private static JsonObject newGroup(String id, String name, String[] ids, int from) {
		JsonArray list = new JsonArray();
		for (int i = from; i < ids.length; i++) {
			if (!ids[i].trim().isEmpty()) {
				list.add(ids[i].trim());
			}
		}
		JsonObject g = new JsonObject();
		g.addProperty("id", id);
		g.addProperty("name", name);
		g.add("products", list);
		return g;
	}

	/** The name of the source list's group with this id; a group the list lacks keeps its id as name. */
	private static String groupName(JsonObject source, String id) {
		JsonObject g = StubServer.find(source.getAsJsonArray("groups"), "id", id);
		return g == null ? id : str(g, "name");
	}

	/** The list with this id that the customer may see (a system list or an own one), or null. */
	private JsonObject find(String id, String uid) {
		JsonObject list = StubServer.find(server.list("cuttings"), "id", id);
		if (list == null || !(str(list, "owner").isEmpty() || uid.equals(str(list, "owner")))) {
			return null;
		}
		return list;
	}

	private List<JsonObject> own(String uid) {
		List<JsonObject> lists = new ArrayList<>();
		for (JsonElement e : server.list("cuttings")) {
			if (uid.equals(str(e.getAsJsonObject(), "owner"))) {
				lists.add(e.getAsJsonObject());
			}
		}
		return lists;
	}

	private List<JsonObject> system(String type) {
		List<JsonObject> lists = new ArrayList<>();
		for (JsonElement e : server.list("cuttings")) {
			JsonObject l = e.getAsJsonObject();
			if (str(l, "owner").isEmpty() && type.equals(str(l, "type"))) {
				lists.add(l);
			}
		}
		return lists;
	}

	private String nextId() {
		int max = 0;
		for (JsonElement e : server.list("cuttings")) {
			max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
		}
		return String.valueOf(max + 1);
	}

	private static String uid(StubRequest req) {
		return str(req.user, "uid");
	}
}
