// Part of the backend stand-in for local runs and tests: the product catalogue of data.json (categories, brands, products with standards and SKUs) as the app reads it.
package com.garradex.stub;

import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A product of data.json: id, name, brand_id (a child brand, whose parent_id is a top brand of a category), enterprise_id,
 * mass_packing, individual_packing, price/origin_price (per base unit), sales (seed), insert_time, is_show, is_del,
 * stock_warning, remark, tags (tag ids), icon, images, activities (type 1 monthly rebate, 2 gift, 3 discount as a
 * fraction, 4 uniform price), standards ({id, name, num = base units per standard, show_standard}), attributes ({attr_name,
 * attributes_item}) and skus ({sku_id, values in attributes order, price per base unit, cost, stock}).
 */
public class Products {

	private final StubServer server;

	public Products(StubServer server) {
		this.server = server;
	}

	/** All products of data.json, in file order. */
	public List<JsonObject> all() {
		List<JsonObject> all = new ArrayList<>();
		for (JsonElement e : server.list("products")) {
			all.add(e.getAsJsonObject());
		}
		return all;
	}

	/** The product with this id, or null. */
	public JsonObject find(String id) {
		return StubServer.find(server.list("products"), "id", id);
	}

	/** The brand with this id, or null. */
	public JsonObject brand(String id) {
		return StubServer.find(server.list("brands"), "id", id);
	}

	/** The top brand of the product's brand (the brand itself when it is a top brand), or null. */
	public JsonObject parentBrand(JsonObject product) {
		JsonObject brand = brand(str(product, "brand_id"));
		if (brand == null || "0".equals(str(brand, "parent_id"))) {
			return brand;
		}
		return brand(str(brand, "parent_id"));
	}

	/** The category id of the product's top brand ("" when none). */
	public String category(JsonObject product) {
		return str(parentBrand(product), "category_id");
	}

	/** The SKU with this sku_id of the product, or null. */
	public JsonObject sku(JsonObject product, String skuId) {
		return StubServer.find(product.getAsJsonArray("skus"), "sku_id", skuId);
	}

	/** The standard with this id of the product, or null. */
	public JsonObject standard(JsonObject product, String standardId) {
		return StubServer.find(product.getAsJsonArray("standards"), "id", standardId);
	}

	/** The SKU's attribute values joined by ",", e.g. "96mm,银色". */
	public static String skuAttr(JsonObject sku) {
		List<String> values = new ArrayList<>();
		for (JsonElement v : sku.getAsJsonArray("values")) {
			values.add(v.getAsString());
		}
		return String.join(",", values);
	}

	/** Units sold: the seed's sales plus the amounts of this product in submitted orders that were not cancelled or refused. */
	public int sales(JsonObject product) {
		int sales = product.get("sales").getAsInt();
		for (JsonObject order : new Orders(server).submitted()) {
			String status = str(order.getAsJsonObject("orderHeader"), "status");
			if (Orders.CANCELLED.equals(status) || Orders.REFUSED.equals(status)) {
				continue;
			}
			for (JsonElement line : order.getAsJsonArray("orderBody")) {
				if (str(product, "id").equals(str(line.getAsJsonObject(), "product_id"))) {
					sales += Integer.parseInt(str(line.getAsJsonObject(), "amount"));
				}
			}
		}
		return sales;
	}

	/** Whether the user (uid) has the product among the favourites. */
	public boolean isFavourite(JsonObject product, String uid) {
		for (JsonElement e : server.list("collections")) {
			JsonObject c = e.getAsJsonObject();
			if (uid.equals(str(c, "uid")) && str(product, "id").equals(str(c, "product_id"))) {
				return true;
			}
		}
		return false;
	}

	/** An absolute URL on this stand-in for a data path such as "img/p101.png". */
	public String url(String path) {
		return path.isEmpty() || path.startsWith("http") ? path : server.baseUrl() + path;
	}

	/** The product as the app's UProduct.Product (collection_status for this uid). */
	public JsonObject json(JsonObject product, String uid) {
		JsonObject brand = brand(str(product, "brand_id"));
		JsonObject parent = parentBrand(product);
		JsonObject p = new JsonObject();
		p.addProperty("id", product.get("id").getAsInt());
		p.addProperty("name", str(product, "name"));
		p.addProperty("brand_id", brand.get("id").getAsInt());
		p.addProperty("brandname", str(brand, "name"));
		p.addProperty("parent_brand_id", parent.get("id").getAsInt());
		p.addProperty("parent_brand_name", str(parent, "name"));
		p.addProperty("enterprise_id", Integer.parseInt(str(product, "enterprise_id")));
		p.addProperty("channel_price", str(product, "price"));
		p.addProperty("origin_channel_price", str(product, "origin_price"));
		p.addProperty("sort_price", Double.parseDouble(str(product, "price")));
		int sales = sales(product);
		p.addProperty("sales_valume", String.valueOf(sales));
		p.addProperty("sales_valume_string", "销量" + sales);
		p.addProperty("icon_url", url(str(product, "icon")));
		p.addProperty("mass_packing", str(product, "mass_packing"));
		p.addProperty("individual_packing", str(product, "individual_packing"));
		p.addProperty("remark", str(product, "remark"));
		p.addProperty("is_show", str(product, "is_show"));
		p.addProperty("rich_text_url", url("html/p" + str(product, "id") + ".html"));
		p.addProperty("collection_status", uid != null && isFavourite(product, uid) ? 1 : 0);
		JsonArray images = new JsonArray();
		for (JsonElement i : product.getAsJsonArray("images")) {
			images.add(url(i.getAsString()));
		}
		p.add("scroller_imgs", images);
		p.add("detail_imgs", images.deepCopy());
		p.add("activity_info", product.getAsJsonArray("activities").deepCopy());

		JsonArray standards = new JsonArray();
		boolean first = true;
		for (JsonElement e : product.getAsJsonArray("standards")) {
			JsonObject s = e.getAsJsonObject().deepCopy();
			s.addProperty("is_check", first ? 1 : 0);
			s.addProperty("is_enable", 1);
			standards.add(s);
			first = false;
		}
		p.add("standard_list", standards);

		JsonArray attributes = product.getAsJsonArray("attributes");
		JsonArray skuInfo = new JsonArray();
		JsonArray skuPath = new JsonArray();
		for (JsonElement e : product.getAsJsonArray("skus")) {
			JsonObject sku = e.getAsJsonObject();
			String price = money(sku.get("price").getAsDouble());
			JsonObject info = new JsonObject();
			info.addProperty("id", sku.get("sku_id").getAsInt());
			info.addProperty("attr", skuAttr(sku));
			info.addProperty("sellprice", price);
			skuInfo.add(info);
			JsonObject path = new JsonObject();
			path.addProperty("sku_id", sku.get("sku_id").getAsInt());
			path.addProperty("product_id", str(product, "id"));
			path.addProperty("attr", skuAttr(sku));
			path.addProperty("basic_price", sku.get("price").getAsDouble());
			path.addProperty("sellprice", sku.get("price").getAsDouble());
			JsonArray attrInfo = new JsonArray();
			JsonArray values = sku.getAsJsonArray("values");
			for (int i = 0; i < values.size(); i++) {
				JsonObject a = new JsonObject();
				a.addProperty("attr_name", str(attributes.get(i).getAsJsonObject(), "attr_name"));
				a.addProperty("attr_value", values.get(i).getAsString());
				attrInfo.add(a);
			}
			path.add("sku_attr_info", attrInfo);
			skuPath.add(path);
		}
		p.add("sku_info", skuInfo);
		JsonObject attributeList = new JsonObject();
		attributeList.add("attributes", attributes.deepCopy());
		attributeList.add("sku_path", skuPath);
		p.add("attribute_list", attributeList);
		return p;
	}

	/** {"product_list": [...]} of these products for this uid. */
	public JsonObject list(List<JsonObject> products, String uid) {
		JsonArray list = new JsonArray();
		for (JsonObject product : products) {
			list.add(json(product, uid));
		}
		JsonObject o = new JsonObject();
		o.add("product_list", list);
		return o;
	}

	/** Two decimals, as the app shows prices. */
	public static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}
}
