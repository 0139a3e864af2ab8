// Part of the backend stand-in for local runs and tests: the HTTP server, routing, sessions, signatures and the answer envelope.
package com.garradex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

	public static final String DEFAULT_DATA_FILE = "stubs/server/data.json";
	/** The one plain image answered for every seeded image path (img/..., feedback/...). */
	public static final String PLACEHOLDER_FILE = "stubs/server/placeholder.png";
	public static final int SESSION_INVALID = 2002;
	public static final String SESSION_INVALID_MSG = "登录失效，请重新登录";

	/** Interfaces answered without a session and without the uid/secret signature. */
	static final Set<String> UNSIGNED = Set.of("Login", "C_SendMobileCode", "C_Register", "C_ForgetPwd", "Config");

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final SecureRandom RANDOM = new SecureRandom();

	/** One interface of one area: answers a request with an envelope made by {@link #ok} or {@link #fail}. */
	public interface Handler {
		JsonObject handle(StubRequest req) throws Exception;
	}

	private final JsonObject data;
	private final Map<String, Handler> routes = new HashMap<>();
	/** uid -> token issued at the last login (the secret the app signs with). */
	private final Map<String, String> tokens = new HashMap<>();
	private HttpServer http;
	private final AccountApi account;

	private StubServer(JsonObject data) {
		this.data = data;
		// The areas: each registers its interface names. Add new area classes here.
		account = new AccountApi(this);
		account.register(routes);
		new ProductApi(this).register(routes);
		new OrderApi(this).register(routes);
		new MyOrderApi(this).register(routes);
		new BillApi(this).register(routes);
		new InvoiceApi(this).register(routes);
		new MessageApi(this).register(routes);
		new EnterprisePageApi(this).register(routes);
		new FeedbackApi(this).register(routes);
		new CuttingApi(this).register(routes);
		new EnterpriseApi(this).register(routes);
	}

	/** Starts on 127.0.0.1:port (0 = any free port) with the seed data from dataFile (null = the default file). */
	public static StubServer start(int port, String dataFile) throws IOException {
		String file = dataFile == null ? DEFAULT_DATA_FILE : dataFile;
		JsonObject data;
		try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		}
		StubServer server = new StubServer(data);
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.http.createContext("/", server::exchange);
		server.http.start();
		return server;
	}

	/** The last code C_SendMobileCode sent to this mobile by SMS, or null. */
	public String smsCode(String mobile) {
		return account.codes.get(mobile);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** The in-memory data tree (changes are never written back to the file). */
	public JsonObject data() {
		return data;
	}

	/** The top-level array section of the data, created empty when the file has none. */
	public JsonArray list(String section) {
		if (!data.has(section) || !data.get(section).isJsonArray()) {
			data.add(section, new JsonArray());
		}
		return data.getAsJsonArray(section);
	}

	/** The user with this uid, or null. */
	public JsonObject user(String uid) {
		return find(list("users"), "uid", uid);
	}

	/** Issues a fresh token as this user's secret, replacing any earlier one. */
	public synchronized String newSession(String uid) {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes) {
			token.append(String.format("%02x", b & 0xff));
		}
		tokens.put(uid, token.toString());
		return token.toString();
	}

	public static JsonObject ok(Object callInfo) {
		JsonElement info = callInfo instanceof JsonElement ? (JsonElement) callInfo : GSON.toJsonTree(callInfo);
		if (info == null || info.isJsonNull()) {
			info = new JsonArray();
		}
		return envelope(1, 0, "", info);
	}

	public static JsonObject fail(int code, String msg) {
		return envelope(-1, code, msg, new JsonArray());
	}

	private static JsonObject envelope(int success, int code, String msg, JsonElement callInfo) {
		JsonObject o = new JsonObject();
		o.addProperty("Success", success);
		o.addProperty("ErrorCode", code);
		o.addProperty("ErrorMsg", msg);
		o.add("CallInfo", callInfo);
		return o;
	}

	/** The first object in the array whose key has this string value, or null. */
	public static JsonObject find(JsonArray array, String key, String value) {
		if (value == null) {
			return null;
		}
		for (JsonElement e : array) {
			if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The value of key as a string; "" when missing or null. */
	public static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		if (e == null || e instanceof JsonNull) {
			return "";
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** Lower-case hex MD5 of the UTF-8 bytes, as the app's Md5Utils. */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private void exchange(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] image = image(path);
		if (image != null) {
			send(ex, path.startsWith("/refund_img/") ? "image/jpeg" : "image/png", image);
			return;
		}
		JsonObject answer;
		try {
			StubRequest req = StubRequest.read(ex);
			answer = dispatch(req);
		} catch (IllegalArgumentException e) {
			answer = fail(400, "请求数据格式错误");
		} catch (Exception e) {
			e.printStackTrace();
			answer = fail(500, "服务器内部错误");
		}
		send(ex, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The image at an address this stand-in hands out: a refund's uploaded photo, or the placeholder for a seeded path; else null. */
	private synchronized byte[] image(String path) throws IOException {
		Matcher m = Pattern.compile("/refund_img/(\\d+)_(\\d+)\\.jpg").matcher(path);
		if (m.matches()) {
			JsonObject refund = find(list("refunds"), "id", m.group(1));
			int n = Integer.parseInt(m.group(2));
			return refund == null || n < 1 || n > refund.getAsJsonArray("images").size() ? null
					: Base64.getMimeDecoder().decode(refund.getAsJsonArray("images").get(n - 1).getAsString());
		}
		return path.startsWith("/img/") || path.startsWith("/feedback/") ? Files.readAllBytes(Paths.get(PLACEHOLDER_FILE)) : null;
	}

	private synchronized JsonObject dispatch(StubRequest req) throws Exception {
		Handler handler = routes.get(req.iface);
		if (handler == null) {
			return fail(404, "接口不存在：" + req.iface);
		}
		if (!UNSIGNED.contains(req.iface)) {
			JsonObject user = signedUser(req);
			if (user == null) {
				return fail(SESSION_INVALID, SESSION_INVALID_MSG);
			}
			req.user = user;
		}
		return handler.handle(req);
	}

	/** The user whose session signed this request (k = md5(token + id + t + payload), uid after k), or null. */
	private JsonObject signedUser(StubRequest req) {
		String uid = req.queryLast("uid");
		String t = req.queryLast("t");
		String k = req.queryLast("k");
		String token = uid == null ? null : tokens.get(uid);
		if (token == null || t == null || k == null) {
			return null;
		}
		if (!md5(token + req.id + t + req.payloadRaw).equals(k)) {
			return null;
		}
		return user(uid);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		String dataFile = args.length > 1 ? args[1] : DEFAULT_DATA_FILE;
		StubServer server = start(port, dataFile);
		System.out.println(server.baseUrl());
	}
}
