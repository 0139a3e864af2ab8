// Part of the backend stand-in for local runs and tests: one parsed request (path, query, form body, Base64 payload, session user).
package com.garradex.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubRequest {

	/** Interface name: the first path segment, e.g. "C_Order". */
	public final String iface;
	/** The path after the interface and its slash ("" when none), e.g. the order id of "C_Order/501". */
	public final String id;
	/** GET, POST or PUT. */
	public final String method;
	/** Query parameters in order of first appearance; every value of a repeated name is kept. */
	public final Map<String, List<String>> query;
	/** Form fields of the body (form-decoded); the Config interface sends its fields here. */
	public final Map<String, String> form;
	/** The form field "payload" as received ("" when none): what the signature covers. */
	public final String payloadRaw;
	/** Fields of the Base64-decoded payload, values raw (no percent-decoding). */
	public final Map<String, String> payload;
	/** The signed-in user (live object of data.json's "users"); null on the unsigned interfaces. */
	public JsonObject user;

	private StubRequest(String iface, String id, String method, Map<String, List<String>> query,
			Map<String, String> form, String payloadRaw, Map<String, String> payload) {
		this.iface = iface;
		this.id = id;
		this.method = method;
		this.query = query;
		this.form = form;
		this.payloadRaw = payloadRaw;
		this.payload = payload;
	}

	/** First value of a query parameter (the business one when a name repeats), or null. */
	public String query(String name) {
		List<String> values = query.get(name);
		return values == null ? null : values.get(0);
	}

	/** Last value of a query parameter (the signature's uid, t, k), or null. */
	public String queryLast(String name) {
		List<String> values = query.get(name);
		return values == null ? null : values.get(values.size() - 1);
	}

	public List<String> queryAll(String name) {
		List<String> values = query.get(name);
		return values == null ? Collections.emptyList() : values;
	}

	/** First value of a query parameter as an int, or def when missing or not a number (paging o / l). */
	public int queryInt(String name, int def) {
		try {
			return Integer.parseInt(query(name).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** A payload field, or null. */
	public String payload(String name) {
		return payload.get(name);
	}

	/** A plain form field, or null. */
	public String form(String name) {
		return form.get(name);
	}

	static StubRequest read(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		String rest = path.startsWith("/") ? path.substring(1) : path;
		int slash = rest.indexOf('/');
		String iface = decode(slash < 0 ? rest : rest.substring(0, slash), false);
		String id = slash < 0 ? "" : decode(rest.substring(slash + 1), false);

		Map<String, List<String>> query = new LinkedHashMap<>();
		String rawQuery = ex.getRequestURI().getRawQuery();
		for (String part : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			if (part.isEmpty()) {
				continue;
			}
			int eq = part.indexOf('=');
			String name = decode(eq < 0 ? part : part.substring(0, eq), false);
			String value = eq < 0 ? "" : decode(part.substring(eq + 1), false);
			query.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
		}

		Map<String, String> form = new LinkedHashMap<>();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		if (!body.isEmpty() && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
			for (String part : body.split("&")) {
				if (part.isEmpty()) {
					continue;
				}
				int eq = part.indexOf('=');
				form.put(decode(eq < 0 ? part : part.substring(0, eq), true), eq < 0 ? "" : decode(part.substring(eq + 1), true));
			}
		}

		String payloadRaw = form.getOrDefault("payload", "");
		Map<String, String> payload = new LinkedHashMap<>();
		// Android Base64.DEFAULT wraps lines; the MIME decoder skips the line breaks.
		String decoded = new String(Base64.getMimeDecoder().decode(payloadRaw), StandardCharsets.UTF_8);
		for (String part : decoded.split("&")) {
			if (part.isEmpty()) {
				continue;
			}
			int eq = part.indexOf('=');
			payload.put(eq < 0 ? part : part.substring(0, eq), eq < 0 ? "" : part.substring(eq + 1));
		}
		return new StubRequest(iface, id, ex.getRequestMethod(), query, form, payloadRaw, payload);
	}

	/** UTF-8 percent-decoding; '+' means a space only in form bodies. Broken escapes stay as they are. */
	private static String decode(String s, boolean plusIsSpace) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] in = s.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < in.length; i++) {
			byte b = in[i];
			if (b == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
				out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
				i += 2;
			} else if (b == '+' && plusIsSpace) {
				out.write(' ');
			} else {
				out.write(b);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static int hex(byte c) {
		return Character.digit(c, 16);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (in) {
			return in.readAllBytes();
		}
	}
}
