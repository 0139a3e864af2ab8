// Part of the backend stand-in for local runs and tests: the customer's invoices (list, apply, details, confirm).
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class InvoiceApi {

	/** Invoice states: applied for, issued by the dealer, confirmed by the customer. */
	private static final String APPLIED = "1";
	private static final String ISSUED = "2";
	private static final String CONFIRMED = "3";
	private static final String[] STATUS = { "", "待开票", "已开票", "已确认" };
	private static final String PERSONAL = "1";
	private static final String ENTERPRISE = "2";
	private static final String ORDINARY = "1";
	private static final String SPECIAL = "2";
	/** Payload fields of an application, in the order the details list them, with their labels. */
	private static final String[][] DETAIL_FIELDS = { { "credit_code", "纳税人识别号" }, { "name", "联系人" },
			{ "bank_name", "开户银行" }, { "bank_account", "银行账号" }, { "address", "注册地址" }, { "phone", "注册电话" } };

	private final StubServer server;

	InvoiceApi(StubServer server) {
		this.server = server;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_InvoiceList", this::invoiceList);
		routes.put("C_Invoice", this::invoice);
	}

	/** C_InvoiceList/?userType&channelId&enterpriseId&l&o: the user's invoices, newest first; [] past the last. */
	private JsonObject invoiceList(StubRequest req) {
		List<JsonObject> mine = new ArrayList<>();
		for (JsonElement e : server.list("invoices")) {
			if (str(req.user, "uid").equals(str(e.getAsJsonObject(), "uid"))) {
				mine.add(0, e.getAsJsonObject());
			}
		}
		int offset = Math.max(0, req.queryInt("o", 0));
		int limit = req.queryInt("l", 20);
		JsonArray list = new JsonArray();
		for (int i = offset; i < mine.size() && i < offset + limit; i++) {
			JsonObject invoice = mine.get(i);
			JsonObject row = new JsonObject();
			for (String key : new String[] { "id", "invoice_code", "title", "total", "insert_time" }) {
				row.addProperty(key, str(invoice, key));
			}
			row.addProperty("type_string", typeName(invoice));
			row.addProperty("status_string", STATUS[Integer.parseInt(str(invoice, "status"))]);
			list.add(row);
		}
		if (list.size() == 0) {
			return ok(new JsonArray());
		}
		JsonObject info = new JsonObject();
		info.add("list", list);
		return ok(info);
	}

	/** C_Invoice/ posts an application; C_Invoice/{id} GET answers its details, POST/PUT do its actionType. */
	private JsonObject invoice(StubRequest req) {
		if (req.id.isEmpty()) {
			return apply(req);
		}
		JsonObject invoice = StubServer.find(server.list("invoices"), "id", req.id);
		if (invoice == null || !str(invoice, "uid").equals(str(req.user, "uid"))) {
			return fail(4001, "发票不存在");
		}
		if (req.method.equals("GET")) {
			return ok(details(invoice));
		}
		if ("confirm".equals(req.payload("actionType")) && str(invoice, "status").equals(ISSUED)) {
			invoice.addProperty("status", CONFIRMED);
			return ok(new JsonArray());
		}
		return fail(4002, "当前发票不能进行此操作");
	}

	/** payload: title_type (1 personal, 2 enterprise), invoice_type (1 ordinary, 2 special), total, title and the detail fields. */
	private JsonObject apply(StubRequest req) {
		String titleType = value(req, "title_type");
		String invoiceType = value(req, "invoice_type");
		BigDecimal total;
		try {
			total = new BigDecimal(value(req, "total"));
		} catch (NumberFormatException e) {
			total = BigDecimal.ZERO;
		}
		if (total.signum() <= 0) {
			return fail(4003, "开票金额应大于0");
		}
		if (!titleType.equals(PERSONAL) && !titleType.equals(ENTERPRISE)
				|| !invoiceType.equals(ORDINARY) && !invoiceType.equals(SPECIAL)) {
			return fail(4004, "请选择发票类型");
		}
		if (titleType.equals(PERSONAL) && invoiceType.equals(SPECIAL)) {
			return fail(4005, "个人只能开具普通发票");
		}
		if (titleType.equals(ENTERPRISE) && (value(req, "title").isEmpty() || value(req, "credit_code").isEmpty())) {
			return fail(4006, "请填写发票抬头和纳税人识别号");
		}
		if (invoiceType.equals(SPECIAL)) {
			for (String[] field : DETAIL_FIELDS) {
				if (value(req, field[0]).isEmpty()) {
					return fail(4007, "请填写" + field[1]);
				}
			}
		}
		JsonArray invoices = server.list("invoices");
		LocalDateTime now = LocalDateTime.now();
		String id = String.valueOf(invoices.size() + 1);
		JsonObject invoice = new JsonObject();
		invoice.addProperty("id", id);
		invoice.addProperty("uid", str(req.user, "uid"));
		invoice.addProperty("invoice_code", "FP" + now.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", invoices.size() + 1));
		invoice.addProperty("title_type", titleType);
		invoice.addProperty("invoice_type", invoiceType);
		invoice.addProperty("title", titleType.equals(PERSONAL) ? "个人" : value(req, "title"));
		invoice.addProperty("total", BillApi.money(total));
		if (titleType.equals(ENTERPRISE)) {
			for (String[] field : DETAIL_FIELDS) {
				invoice.addProperty(field[0], value(req, field[0]));
			}
		}
		invoice.addProperty("status", APPLIED);
		invoice.addProperty("insert_time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		invoices.add(invoice);
		JsonObject info = new JsonObject();
		info.addProperty("id", id);
		return ok(info);
	}

	/** codeList: the invoice's number and date; itemList: what it was applied for; actionList: what it allows now. */
	private static JsonObject details(JsonObject invoice) {
		JsonArray code = new JsonArray();
		code.add(item("发票编号", str(invoice, "invoice_code")));
		code.add(item("申请时间", str(invoice, "insert_time")));
		JsonArray items = new JsonArray();
		items.add(item("发票类型", typeName(invoice)));
		items.add(item("抬头类型", str(invoice, "title_type").equals(PERSONAL) ? "个人" : "企业"));
		items.add(item("发票抬头", str(invoice, "title")));
		items.add(item("开票金额", str(invoice, "total")));
		items.add(item("发票状态", STATUS[Integer.parseInt(str(invoice, "status"))]));
		for (String[] field : DETAIL_FIELDS) {
			if (!str(invoice, field[0]).isEmpty()) {
				items.add(item(field[1], str(invoice, field[0])));
			}
		}
		JsonArray actions = new JsonArray();
		if (str(invoice, "status").equals(ISSUED)) {
			JsonObject confirm = new JsonObject();
			confirm.addProperty("title", "确认发票");
			confirm.addProperty("action", "confirm");
			actions.add(confirm);
		}
		JsonObject info = new JsonObject();
		info.add("codeList", code);
		info.add("itemList", items);
		info.add("actionList", actions);
		return info;
	}

	private static String typeName(JsonObject invoice) {
		return str(invoice, "invoice_type").equals(SPECIAL) ? "增值税专用发票" : "普通发票";
	}

	private static JsonObject item(String label, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("label", label);
		o.addProperty("value", value);
		return o;
	}

	private static String value(StubRequest req, String name) {
		String s = req.payload(name);
		return s == null ? "" : s.trim();
	}
}
