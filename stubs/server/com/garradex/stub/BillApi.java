// Part of the backend stand-in for local runs and tests: the customer's bills (statements) and recharges.
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class BillApi {

	/** Bill types (data "billTypes"): an order paid, an online recharge, a refund. */
	static final String ORDER = "1";
	static final String RECHARGE = "2";
	static final String REFUND = "3";
	/** Pay types of bills (data "billPayments"): Alipay, the balance, WeChat, offline. */
	static final String ALIPAY = "1";
	static final String BALANCE = "2";
	static final String WECHAT = "3";
	static final String OFFLINE = "4";
	/** The term id that stands for every period. */
	private static final String ALL_TERMS = "1";

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy.MM.dd");

	private final StubServer server;
	private int tradeCount;

	BillApi(StubServer server) {
		this.server = server;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("C_BillList", this::billList);
		routes.put("C_Recharge", this::recharge);
	}

	/** The customer's balance. */
	BigDecimal balance(JsonObject user) {
		String balance = str(user, "balance");
		return balance.isEmpty() ? BigDecimal.ZERO : new BigDecimal(balance);
	}

	/** Records a bill of this user (for a paid order: ORDER, its code, minus its total, how it was paid); amount signed (+ in, - out). */
	static void addBill(StubServer server, JsonObject user, String typeId, String code, BigDecimal amount, String paymentId) {
		JsonArray bills = server.list("bills");
		JsonObject bill = new JsonObject();
		bill.addProperty("id", String.valueOf(bills.size() + 1));
		bill.addProperty("uid", str(user, "uid"));
		bill.addProperty("type_id", typeId);
		bill.addProperty("ordercode", code);
		bill.addProperty("amount", (amount.signum() > 0 ? "+" : "") + money(amount));
		bill.addProperty("order_time", LocalDateTime.now().format(TIME));
		bill.addProperty("payment_id", paymentId);
		bills.add(bill);
	}

	/** Records the bill of a paid order (its code, minus its need_pay_price, paid how its pay_class_code says). */
	static void addOrderBill(StubServer server, JsonObject order) {
		JsonObject h = order.getAsJsonObject("orderHeader");
		String payClass = str(h, "pay_class_code");
		String payment = payClass.equals("COST") ? BALANCE : payClass.equals("WX") ? WECHAT
				: payClass.equals("OFFLINE") ? OFFLINE : ALIPAY;
		addBill(server, server.user(str(order, "uid")), ORDER, str(h, "ordercode"),
				new BigDecimal(str(h, "need_pay_price")).negate(), payment);
	}

	/**
	 * C_BillList/?userType&channelId&enterpriseId&s_time&e_time&term&typeId&payType&l&o: the user's bills of the
	 * filter, newest first, with the filter's statistics and the choices the filters offer.
	 */
	private JsonObject billList(StubRequest req) {
		String uid = str(req.user, "uid");
		List<JsonObject> mine = new ArrayList<>();
		for (JsonElement e : server.list("bills")) {
			if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
				mine.add(e.getAsJsonObject());
			}
		}
		if (mine.isEmpty()) {
			return ok(new JsonArray());
		}
		String term = value(req.query("term"));
		String typeId = value(req.query("typeId"));
		String payType = value(req.query("payType"));
		LocalDate from = appDate(req.query("s_time"));
		LocalDate to = appDate(req.query("e_time"));
		List<JsonObject> chosen = new ArrayList<>();
		TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
		for (JsonObject bill : mine) {
			LocalDate day = LocalDateTime.parse(str(bill, "order_time"), TIME).toLocalDate();
			months.add(str(bill, "order_time").substring(0, 7));
			if ((term.isEmpty() || term.equals(ALL_TERMS) || str(bill, "order_time").startsWith(term))
					&& (typeId.isEmpty() || typeId.equals(str(bill, "type_id")))
					&& (payType.isEmpty() || payType.equals(str(bill, "payment_id")))
					&& (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) {
				chosen.add(bill);
			}
		}
		chosen.sort(Comparator.comparing((JsonObject b) -> str(b, "order_time")).reversed());

		BigDecimal orderTotal = BigDecimal.ZERO;
		BigDecimal refundTotal = BigDecimal.ZERO;
		BigDecimal rechargeTotal = BigDecimal.ZERO;
		int orders = 0;
		int refunds = 0;
		for (JsonObject bill : chosen) {
			BigDecimal amount = new BigDecimal(str(bill, "amount")).abs();
			String type = str(bill, "type_id");
			if (type.equals(ORDER)) {
				orderTotal = orderTotal.add(amount);
				orders++;
			} else if (type.equals(REFUND)) {
				refundTotal = refundTotal.add(amount);
				refunds++;
			} else if (type.equals(RECHARGE)) {
				rechargeTotal = rechargeTotal.add(amount);
			}
		}
		JsonObject statistics = new JsonObject();
		String[] period = period(chosen, term, from, to);
		statistics.addProperty("bill_start_time", period[0]);
		statistics.addProperty("bill_end_time", period[1]);
		statistics.addProperty("order_total_price", money(orderTotal));
		statistics.addProperty("order_count", String.valueOf(orders));
		statistics.addProperty("chargeback_total_price", money(refundTotal));
		statistics.addProperty("chargeback_count", String.valueOf(refunds));

		JsonArray amounts = new JsonArray();
		amounts.add(nameValue("name", "账户余额", "amount", money(balance(req.user))));
		amounts.add(nameValue("name", "充值金额", "amount", money(rechargeTotal)));
		amounts.add(nameValue("name", "支付金额", "amount", money(orderTotal)));

		JsonArray items = new JsonArray();
		int offset = Math.max(0, req.queryInt("o", 0));
		int limit = req.queryInt("l", 20);
		for (int i = offset; i < chosen.size() && i < offset + limit; i++) {
			JsonObject bill = chosen.get(i);
			JsonObject item = new JsonObject();
			item.addProperty("type", name("billTypes", "type_id", str(bill, "type_id")));
			item.addProperty("ordercode", str(bill, "ordercode"));
			item.addProperty("amount", str(bill, "amount"));
			item.addProperty("order_time", str(bill, "order_time"));
			item.addProperty("platform", name("billPayments", "payment_id", str(bill, "payment_id")));
			items.add(item);
		}

		JsonArray terms = new JsonArray();
		terms.add(nameValue("name", "全部", "term_id", ALL_TERMS));
		for (String month : months) {
			terms.add(nameValue("name", month.replace("-", "年") + "月", "term_id", month));
		}
		JsonObject search = new JsonObject();
		search.addProperty("bill_payment", payType);
		search.addProperty("bill_period", term);
		search.addProperty("bill_type", typeId);
		search.addProperty("term_period", term);

		// Each filter offers "全部" (an empty id) before its choices.
		JsonArray types = new JsonArray();
		types.add(nameValue("name", "全部", "type_id", ""));
		types.addAll(server.list("billTypes"));
		JsonArray payments = new JsonArray();
		payments.add(nameValue("name", "全部", "payment_id", ""));
		payments.addAll(server.list("billPayments"));

		JsonObject info = new JsonObject();
		info.add("BillStatistics", statistics);
		info.add("BillAmountList", amounts);
		info.add("BillPaymentList", payments);
		info.add("BillItems", items);
		info.add("TermPeriodList", terms);
		info.add("BillTypeList", types);
		info.add("SearchList", search);
		return ok(info);
	}

	/**
	 * C_Recharge/: without an action the recharge information (account, amounts, payment methods, the enterprise's
	 * bank accounts); payload actionType=prePay&amount&payType opens a recharge and answers the Alipay order string;
	 * actionType=postPay&outTradeNo books the paid recharge: the balance grows and a bill is recorded.
	 */
	private JsonObject recharge(StubRequest req) {
		String action = value(req.payload("actionType"));
		if (action.equals("prePay")) {
			return prePay(req);
		}
		if (action.equals("postPay")) {
			return postPay(req);
		}
		JsonObject settings = server.data().has("recharge") ? server.data().getAsJsonObject("recharge") : new JsonObject();
		JsonArray accounts = new JsonArray();
		for (JsonElement e : server.list("bankAccounts")) {
			if (str(req.user, "enterpriseId").equals(str(e.getAsJsonObject(), "enterpriseId"))) {
				accounts.add(e);
			}
		}
		JsonObject info = new JsonObject();
		info.addProperty("account", str(req.user, "account"));
		info.addProperty("remark", str(settings, "remark"));
		info.addProperty("tel", str(settings, "tel"));
		info.add("accountList", accounts);
		info.add("amountList", settings.has("amountList") ? settings.get("amountList") : new JsonArray());
		info.add("paymentList", settings.has("paymentList") ? settings.get("paymentList") : new JsonArray());
		return ok(info);
	}

	private JsonObject prePay(StubRequest req) {
		BigDecimal amount;
		try {
			amount = new BigDecimal(value(req.payload("amount")).trim());
		} catch (NumberFormatException e) {
			amount = BigDecimal.ZERO;
		}
		if (amount.signum() <= 0) {
			return fail(3001, "充值金额应大于0");
		}
		String payType = value(req.payload("payType"));
		if (!payType.equals(ALIPAY)) {
			return fail(3002, "不支持的支付方式");
		}
		String tradeNo = "R" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
				+ String.format("%03d", ++tradeCount);
		JsonObject trade = new JsonObject();
		trade.addProperty("out_trade_no", tradeNo);
		trade.addProperty("uid", str(req.user, "uid"));
		trade.addProperty("amount", money(amount));
		trade.addProperty("payType", payType);
		trade.addProperty("status", "unpaid");
		server.list("recharges").add(trade);
		JsonObject info = new JsonObject();
		info.addProperty("rsa", "out_trade_no=\"" + tradeNo + "\"&subject=\"账户充值\"&total_fee=\"" + money(amount) + "\"");
		info.addProperty("out_trade_no", tradeNo);
		return ok(info);
	}

	private JsonObject postPay(StubRequest req) {
		JsonObject trade = StubServer.find(server.list("recharges"), "out_trade_no", req.payload("outTradeNo"));
		if (trade == null || !str(trade, "uid").equals(str(req.user, "uid"))) {
			return fail(3003, "充值订单不存在");
		}
		if (!str(trade, "status").equals("unpaid")) {
			return fail(3004, "该充值已入账");
		}
		BigDecimal amount = new BigDecimal(str(trade, "amount"));
		trade.addProperty("status", "paid");
		req.user.addProperty("balance", money(balance(req.user).add(amount)));
		addBill(server, req.user, RECHARGE, str(trade, "out_trade_no"), amount, str(trade, "payType"));
		return ok(new JsonArray());
	}

	/** The first and last day the statement covers: the chosen dates, else the chosen month, else its bills'. */
	private static String[] period(List<JsonObject> bills, String term, LocalDate from, LocalDate to) {
		String first = "";
		String last = "";
		for (JsonObject bill : bills) {
			String day = str(bill, "order_time").substring(0, 10);
			first = first.isEmpty() || day.compareTo(first) < 0 ? day : first;
			last = day.compareTo(last) > 0 ? day : last;
		}
		if (!term.isEmpty() && !term.equals(ALL_TERMS)) {
			LocalDate month = LocalDate.parse(term + "-01");
			first = month.toString();
			last = month.plusMonths(1).minusDays(1).toString();
		}
		return new String[] { from != null ? from.toString() : first, to != null ? to.toString() : last };
	}

	private String name(String section, String key, String id) {
		return str(StubServer.find(server.list(section), key, id), "name");
	}

	private static JsonObject nameValue(String k1, String v1, String k2, String v2) {
		JsonObject o = new JsonObject();
		o.addProperty(k1, v1);
		o.addProperty(k2, v2);
		return o;
	}

	private static LocalDate appDate(String s) {
		return s == null || s.trim().isEmpty() ? null : LocalDate.parse(s.trim(), APP_DATE);
	}

	private static String value(String s) {
		return s == null ? "" : s;
	}

	static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
