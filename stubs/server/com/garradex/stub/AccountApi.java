// Part of the backend stand-in for local runs and tests: accounts (login, SMS code, registration, app config).
package com.garradex.stub;

import static com.garradex.stub.StubServer.fail;
import static com.garradex.stub.StubServer.md5;
import static com.garradex.stub.StubServer.ok;
import static com.garradex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class AccountApi {

	private static final String[] LOGIN_KEYS = { "uid", "token", "userType", "enterpriseId", "channelId", "account",
			"nickname", "phone", "company", "address", "contact" };
	private static final String[] CONFIG_KEYS = { "version", "description", "qq", "email" };

	private final StubServer server;
	private final SecureRandom random = new SecureRandom();
	/** mobile -> the last code sent to it. */
	final Map<String, String> codes = new HashMap<>();

	AccountApi(StubServer server) {
		this.server = server;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("Login", this::login);
		routes.put("C_SendMobileCode", this::sendMobileCode);
		routes.put("C_Register", this::register);
		routes.put("C_ForgetPwd", this::forgetPwd);
		routes.put("Config", this::config);
		routes.put("ModifyPwd", this::modifyPwd);
	}

	/** Login?account=..&t=..&k=md5(md5(password) + account + t) */
	private JsonObject login(StubRequest req) {
		String account = req.query("account");
		String t = req.query("t");
		JsonObject user = StubServer.find(server.list("users"), "account", account);
		if (user == null || t == null || !md5(md5(str(user, "password")) + account + t).equals(req.query("k"))) {
			return fail(1001, "用户名或密码错误");
		}
		JsonObject customer = StubServer.find(server.list("customers"), "uid", str(user, "uid"));
		if (customer != null && "1".equals(str(customer, "is_del"))) {
			return fail(1008, "该账号已停用");
		}
		JsonObject info = new JsonObject();
		for (String key : LOGIN_KEYS) {
			info.addProperty(key, key.equals("token") ? server.newSession(str(user, "uid")) : str(user, key));
		}
		return ok(info);
	}

	/** C_SendMobileCode?mobile=..&t=..&token=md5(mobile + t + "YOUR_TOKEN_SALT") */
	private JsonObject sendMobileCode(StubRequest req) {
		String mobile = req.query("mobile");
		String t = req.query("t");
		if (mobile == null || mobile.isEmpty() || t == null
				|| !md5(mobile + t + "YOUR_TOKEN_SALT").equals(req.query("token"))) {
			return fail(1002, "请求校验失败，请重试");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		JsonObject info = new JsonObject();
		info.addProperty("code", code);
		return ok(info);
	}

	/** C_Register/?..&t=..&k=md5(t + payload)&uid=  payload: mobile, code, password */
	private JsonObject register(StubRequest req) {
		String t = req.queryLast("t");
		if (t == null || !md5(t + req.payloadRaw).equals(req.queryLast("k"))) {
			return fail(1002, "请求校验失败，请重试");
		}
		String mobile = req.payload("mobile");
		String code = req.payload("code");
		String password = req.payload("password");
		if (mobile == null || mobile.isEmpty()) {
			return fail(1003, "请输入手机号");
		}
		JsonArray users = server.list("users");
		if (StubServer.find(users, "account", mobile) != null || StubServer.find(users, "phone", mobile) != null) {
			return fail(1006, "该手机号已注册");
		}
		if (code == null || !code.equals(codes.get(mobile))) {
			return fail(1004, "验证码错误");
		}
		if (password == null || password.isEmpty()) {
			return fail(1005, "请输入密码");
		}
		JsonObject customer = StubServer.find(users, "userType", "2");
		long maxUid = 0;
		for (JsonElement e : users) {
			try {
				maxUid = Math.max(maxUid, Long.parseLong(str(e.getAsJsonObject(), "uid")));
			} catch (NumberFormatException ignored) {
				// a non-numeric uid does not take part in numbering
			}
		}
		JsonObject user = new JsonObject();
		user.addProperty("uid", String.valueOf(maxUid + 1));
		user.addProperty("account", mobile);
		user.addProperty("password", password);
		user.addProperty("userType", "2");
		user.addProperty("enterpriseId", str(customer, "enterpriseId"));
		user.addProperty("channelId", str(customer, "channelId"));
		user.addProperty("nickname", mobile);
		user.addProperty("phone", mobile);
		user.addProperty("company", "");
		user.addProperty("address", "");
		user.addProperty("contact", "");
		users.add(user);
		codes.remove(mobile);
		return ok(new JsonArray());
	}

	/** C_ForgetPwd/?..&t=..&k=md5(t + payload)&uid=  payload: mobile, code, password: a new password for that account */
	private JsonObject forgetPwd(StubRequest req) {
		String t = req.queryLast("t");
		if (t == null || !md5(t + req.payloadRaw).equals(req.queryLast("k"))) {
			return fail(1002, "请求校验失败，请重试");
		}
		String mobile = req.payload("mobile");
		JsonObject user = StubServer.find(server.list("users"), "account", mobile);
		if (user == null) {
			return fail(1007, "该手机号未注册");
		}
		if (req.payload("code") == null || !req.payload("code").equals(codes.get(mobile))) {
			return fail(1004, "验证码错误");
		}
		String password = req.payload("password");
		if (password == null || password.isEmpty()) {
			return fail(1005, "请输入密码");
		}
		user.addProperty("password", password);
		codes.remove(mobile);
		return ok(new JsonArray());
	}

	/** ModifyPwd/?userType=..  payload: uid, password: the signed-in user's new password */
	private JsonObject modifyPwd(StubRequest req) {
		String password = req.payload("password");
		if (password == null || password.isEmpty()) {
			return fail(1005, "请输入密码");
		}
		req.user.addProperty("password", password);
		return ok(new JsonArray());
	}

	/** Config/ with plain form fields version, device, platform, uuid: the server's app version and contacts. */
	private JsonObject config(StubRequest req) {
		JsonObject config = server.data().has("config") ? server.data().getAsJsonObject("config") : new JsonObject();
		JsonObject info = new JsonObject();
		for (String key : CONFIG_KEYS) {
			info.addProperty(key, str(config, key));
		}
		return ok(info);
	}
}
