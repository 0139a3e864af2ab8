/*
 * Builds full request URLs for the REST server. Each public builder joins a path, an optional
 * method segment and URL-encoded query parameters, may append a timestamp and MD5 signature,
 * prefixes the base URL from AppConfig and appends a version and platform or installation-id
 * suffix. The two constructors choose unsigned or signed mode, and signed mode feeds uid and
 * secretKey into signUrl. POST parameters enter the URL only through the signature, as Base64 of
 * their joined text.
 */
package com.garradex.http;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.garradex.BaseApp;
import com.garradex.app.AppConfig;
import com.garradex.common.InstallationId;
import com.garradex.common.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Rest请求URL生成器
 *
 * */
public class RestUrlBuilder {

	/** Rest服务器地址 */
	private String REST_API_URL = AppConfig.getInstance().getBaseUrl();

	@SuppressWarnings("unused")
	private String authToken = null;

	/** 是否加密URL */
	private Boolean encrypt = false;

	/** 用户ID */
	private String uid = null;

	/** 加密密钥 */
	private String secretKey = null;

	private String platform = "android";

	/**
	 * Read once per instance. It must stay above platformQuery and uuidQuery, because field
	 * initializers run in declaration order and those two concatenate it.
	 */
	private  String  uuid= InstallationId.getInstallationId(BaseApp.getInstance());  
	
	/**
	 * Yields e.g. "Android:Brand-Model(OS:release)"; it goes unencoded into the account URL, where
	 * only spaces are later turned into %20.
	 */
	private String device = "Android:" + android.os.Build.BRAND+"-" +android.os.Build.MODEL
			+ "(OS:"+android.os.Build.VERSION.RELEASE+")";
	
	/**
	 * Appended by every builder except buildMobileTokenUrl, which adds neither suffix, and
	 * buildPutUrl, which uses uuidQuery; account URLs thus carry platform and uuid twice.
	 */
	private String platformQuery = "&platform=android&uuid="
			+ uuid;
	
	private String uuidQuery = "&uuid="
			+ uuid;

	/**
	 * 不加密的构造函数
	 */
	public RestUrlBuilder() {
		this.encrypt = false;
	}

	/**
	 * 构造函数， 带上加密信息，对请求参数加密
	 * 
	 * @param uid
	 *            格式：用户ID
	 * @param secretKey
	 *            格式：${Access Token}
	 */
	public RestUrlBuilder(String uid, String secretKey) {
		// Only this constructor sets uid and secretKey, so signing depends on it.
		this.encrypt = true;
		this.uid = uid;
		this.secretKey = secretKey;
	}

	/**
	 * 将请求路径转换为完整的URL
	 * 
	 * @param inputUrl
	 *            如：system/sign
	 * @return 完整的URL
	 */
	private String toFullUrl(String inputUrl) {
		// Replaces only spaces, across the whole path and query; encoded parameters already use
		// %20, so this mainly affects raw parts such as the device string or mobile number.
		inputUrl = inputUrl.replaceAll(" ", "%20");
		return REST_API_URL + inputUrl;
	}

	/**
	 * 给URL添加签名(URL加密)
	 * 
	 * @param builderUrl
	 *            要加密的 URL
	 * @param inputUrl
	 *            如：system/sign
	 * @param payload
	 *           BAse64 编码的Post参数
	 * @return String 加密后的URL，参数已经加密。 GET 参数
	 */
	private String signUrl(String builderUrl, String inputUrl,
			String payload) {
		// With an empty uid or key the URL comes back unsigned, with no t or k.
		if (uid.isEmpty() || secretKey.isEmpty()) {
			return builderUrl;
		}

		Long time = System.currentTimeMillis();

		if (payload == null) {
			payload = "";
		}

		if (inputUrl == null) {
			inputUrl = "";
		}

		// The hash covers the method segment, not the full path. For example key "s", method
		// "get", time 1000 and empty payload hash "sget1000". t is sent so the same string can be
		// rebuilt on the other end.
		String K = Md5Utils.md5(secretKey + inputUrl + time + payload);
		// When no params were added the URL ends in "?", giving "?&t=".
		builderUrl += "&t=" + time + "&k=" + K + "&uid=" + uid;

		return builderUrl;
	}

	/**
	 * 给POST URL添加签名(URL加密)
	 * 
	 * @return String 加密后的URL，参数已经加密。 GET 参数
	 */

	private String appendSignature(String builderUrl, String inputUrl,
			String payload) {

		Long time = System.currentTimeMillis();

		if (payload == null) {
			payload = "";
		}

		// Hashes only the time and payload with no key, and leaves uid empty.
		String K = Md5Utils.md5(time + payload);
		builderUrl += "&t=" + time + "&k=" + K + "&uid=";

		return builderUrl;
	}

	/**
	 * 构造基于用户名和密码登陆的URL
	 * 
	 * @param interfaceUrl
	 *            请求路径如：account/login
	 * @param account
	 *            用户名
	 * @param password
	 *            密码
	 * @return String 返回可用的请求URL
	 */
	public String buildAccountUrl(String interfaceUrl, String account,
			String password) {

		// Returns null here, whereas the other builders return "" for a missing path.
		if (account == null || password == null) {
			return null;
		}

		String authToken = interfaceUrl + "?account=" + account + "&device="
				+ device + "&imei=" + "&platform=" + platform+ "&uuid="+ uuid;

		Long time = System.currentTimeMillis();
		String md5Passwd = Md5Utils.md5(password);
		// The password is never placed in the URL; for account "a" at time 1000 the token is
		// md5(md5(password) + "a1000").
		String token = Md5Utils.md5(md5Passwd + account + time.toString());

		String sEnx = authToken + "&t=" + time.toString() + "&k=" + token;
		String fullUrl = toFullUrl(sEnx);
		fullUrl = fullUrl + "&v=" + 10 + platformQuery;
		return fullUrl;
	}

	/**
	 * 构建基于手机号的URL 包含接口验证（token）
	 * 
	 * @param interfaceUrl
	 * @return
	 */
	public String buildMobileTokenUrl(String interfaceUrl, String mobile,
			List<? extends NameValuePair> params) {
		Long time = System.currentTimeMillis();
		Md5Utils.md5(time.toString());
		// Hashes mobile, time and a fixed salt string; the mobile number itself goes into the URL
		// unencoded.
		String token = Md5Utils.md5(mobile + time.toString() + "YOUR_TOKEN_SALT");

		String sEnx = interfaceUrl + "?mobile=" + mobile + "&t="
				+ time.toString() + "&token=" + token;
		if (params != null) {
			sEnx += "&" + joinEncodedQuery(params);
		}

		String fullUrl = toFullUrl(sEnx);
		fullUrl = fullUrl + "&v=" + 10;
		return fullUrl;
	}

	/**
	 * 构造一般请求的URL
	 * 
	 * @param interfaceUrl
	 *            请求路径如：product/get_list
	 * @param methodUrl
	 *            请求路径如：get
	 * @param params
	 *            请求参数
	 * @param payloadParams
	 *            POST提交的请求参数
	 * @return String 返回可用的请求URL
	 */
	public String buildRequestUrl(String interfaceUrl, String methodUrl,
			List<? extends NameValuePair> params,
			List<? extends NameValuePair> payloadParams) {
		if (interfaceUrl == null || interfaceUrl.isEmpty()) {
			return "";
		}

		String sEnx;
		if (methodUrl != null) {
			sEnx = interfaceUrl + "/" + methodUrl + "?";
		} else {
			sEnx = interfaceUrl + "?";
		}

		if (params != null) {
			sEnx += joinEncodedQuery(params);
		}

		// Base64 flag 0 is Android's DEFAULT, which adds line breaks to long output. The payload
		// is built from the raw joined pairs and is hashed into k without being added to the URL.
		if (encrypt) {
			try {
				String payload = Base64.encodeToString(
						joinQuery(payloadParams).getBytes("UTF-8"), 0);
				sEnx = this.signUrl(sEnx, methodUrl, payload);

				ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
				paramsList.add(new BasicNameValuePair("payload", payload));

				Log.w("Rest", "url>>>>>>>>>>" + this.toFullUrl(sEnx));
				Log.w("Rest", "payload>>>>>>>>>>" + payload);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		// Version, platform and uuid are appended after signing, so k does not cover them.
		String fullUrl = toFullUrl(sEnx);
		fullUrl = fullUrl + "&v=" + 10 + platformQuery;
		return fullUrl;

	}

	/**
	 * 将name-value集合作为URL的查询参数
	 * 
	 * @param parameters
	 *            参数K-V
	 * @return
	 */
	public String joinQuery(List<? extends NameValuePair> parameters) {
		// Keeps list order and does no encoding: [(a,1),(b,2)] gives "a=1&b=2", a null value gives
		// "a=null", and a null list gives "".
		String strFields = "";
		if (parameters == null) {
			return strFields;
		}

		for (NameValuePair nameValuePair : parameters) {

			if ("".equals(strFields)) {
				strFields += nameValuePair.getName() + "="
						+ nameValuePair.getValue();

			} else {
				strFields += "&" + nameValuePair.getName() + "="
						+ nameValuePair.getValue();
			}
		}

		return strFields;
	}

	/**
	 * 将name-value集合作为URL的查询参数，名称和值经过URL编码；payload仍用joinQuery
	 */
	private String joinEncodedQuery(List<? extends NameValuePair> parameters) {
		// Callers check the list for null before calling, since the loop needs a non-null list.
		List<NameValuePair> encoded = new ArrayList<NameValuePair>();
		for (NameValuePair nameValuePair : parameters) {
			encoded.add(new BasicNameValuePair(encodeQueryPart(nameValuePair.getName()),
					encodeQueryPart(nameValuePair.getValue())));
		}
		return joinQuery(encoded);
	}

	private static String encodeQueryPart(String s) {
		try {
			// URLEncoder turns spaces into '+', which is rewritten to %20, while a literal '+'
			// stays %2B: "a b+c" becomes "a%20b%2Bc".
			return URLEncoder.encode(String.valueOf(s), "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(s);
		}
	}

	public String buildGetUrl(String interfaceUrl, String methodUrl,
			List<? extends NameValuePair> params) {

		if (interfaceUrl == null || interfaceUrl.isEmpty()) {
			return "";
		}

		String sEnx;
		if (methodUrl != null) {
			sEnx = interfaceUrl + "/" + methodUrl + "?";
		} else {
			sEnx = interfaceUrl + "?";
		}

		if (params != null) {
			sEnx += joinEncodedQuery(params);
		}

		// GET signing passes no payload, so k hashes key, method segment and time only.
		if (encrypt == true) {
			sEnx = this.signUrl(sEnx, methodUrl, null);
		}
		String fullUrl = toFullUrl(sEnx);
		fullUrl = fullUrl + "&v=" + 10 + platformQuery;
		return fullUrl;

	}

	/**
	 * 注册URL(用于需要提交数据的请求)
	 * 
	 * @param interfaceUrl
	 *            请求路径如：product/get_list
	 * @param methodUrl
	 *            请求路径如：get
	 * @param params
	 *            请求参数
	 * @param payloadParams
	 *            POST提交的请求参数
	 * @return String 返回可用的请求URL
	 */
	public String buildRegisterUrl(String interfaceUrl, String methodUrl,
			List<? extends NameValuePair> params,
			List<? extends NameValuePair> payloadParams) {

		if (interfaceUrl == null || interfaceUrl.isEmpty()) {
			return "";
		}

		String sEnx;
		if (methodUrl != null) {
			sEnx = interfaceUrl + "/" + methodUrl + "?";
		} else {
			sEnx = interfaceUrl + "?";
		}

		if (params != null) {
			sEnx += joinEncodedQuery(params);
		}

		// Runs whether or not the instance was built in signed mode.
		try {
			String payload = Base64.encodeToString(
					joinQuery(payloadParams).getBytes("UTF-8"), 0);
			sEnx = this.appendSignature(sEnx, methodUrl, payload);

			ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
			paramsList.add(new BasicNameValuePair("payload", payload));

			Log.w("Rest", "注册url>>>>>>>>>>" + this.toFullUrl(sEnx));
			Log.w("Rest", "注册payload>>>>>>>>>>" + payload);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String fullUrl = toFullUrl(sEnx);
		fullUrl = fullUrl + "&v=" + 10 + platformQuery;
		return fullUrl;

	}

	/**
	 * 注册URL(用于需要提交数据的put请求)
	 * 
	 * @param interfaceUrl
	 *            请求路径如：product/get_list
	 * @param methodUrl
	 *            请求方法如：get
	 * @param params
	 *            请求参数
	 * @param payloadParams
	 *            POST提交的请求参数
	 * @return String 返回可用的请求URL
	 */
	public String buildPutUrl(String interfaceUrl, String methodUrl,
			List<? extends NameValuePair> params,
			List<? extends NameValuePair> payloadParams) {

		if (interfaceUrl == null || interfaceUrl.isEmpty()) {
			return "";
		}

		String sEnx;
		if (methodUrl != null) {
			sEnx = interfaceUrl + "/" + methodUrl + "?";
		} else {
			sEnx = interfaceUrl + "?";
		}

		if (params != null) {
			sEnx += joinEncodedQuery(params);
		}

		if (encrypt) {
			try {
				String payload = Base64.encodeToString(
						joinQuery(payloadParams).getBytes("UTF-8"), 0);
				sEnx = this.signUrl(sEnx, methodUrl, payload);

				ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
				paramsList.add(new BasicNameValuePair("payload", payload));
				// Replaces the caller's list locally so the log below shows the single payload
				// pair.
				payloadParams = paramsList;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		Log.w("Rest", "put>>>payload>>>>>>" + payloadParams);
		Log.w("Rest", "put>>>url>>>>>>" + this.toFullUrl(sEnx) + "&v="
				+ 10);

		String fullUrl = toFullUrl(sEnx);
		// PUT URLs carry uuid without the platform parameter.
		fullUrl = fullUrl + "&v=" + 10 + uuidQuery;
		return fullUrl;

	}
}
