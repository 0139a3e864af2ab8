/*
 * Splits the raw answer on semicolons and keeps the text between the braces of the resultStatus
 * part.
 */
package com.garradex.pay;

/**
 * The status of Alipay's answer "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
	/**
	 * Null when no part starts with resultStatus.
	 */
	private String resultStatus;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = value(part, "resultStatus");
			}
		}
	}

	private static String value(String part, String key) {
		// For "resultStatus={9000}" the prefix is "resultStatus={" and the result is "9000". A
		// part without both braces gives "".
		String prefix = key + "={";
		return part.startsWith(prefix) && part.endsWith("}")
				? part.substring(prefix.length(), part.length() - 1) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
