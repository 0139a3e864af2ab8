/*
 * Rejects repeat clicks by comparing each call with the last accepted one. That click is kept in
 * static fields shared by all callers.
 */
package com.garradex.util;

public class ClickThrottle {
	
	private static long lastTime = 0;
	private static long minIntervalMillis = 1000;
	private static int lastKey = -1;
	/**
	 * 是否是快速点击（默认1000毫秒响应一次）
	 * @return
	 */
	public static boolean  isFastClick() {
		return checkFastClick(-1, minIntervalMillis);
	}
	
	/**
	 * 是否是基于key的快速点击（默认1000毫秒响应一次）
	 * @param key
	 * @return
	 */
	public static boolean  isFastClickWithKey(int key) {
		return checkFastClick(key, minIntervalMillis);
	}
	/**
	 * @param key
	 * @param intervalMillis 最小响应间隔（毫秒）
	 * @return
	 */
	public static boolean checkFastClick(int key, long intervalMillis) {
		boolean ret = false;
		long current = System.currentTimeMillis();
		long consume = current - lastTime;
		// A rejected click does not move lastTime, so the window counts from the last accepted
		// click. A different key always passes and becomes the new key.
		if (lastKey == key && lastTime > 0 && consume < intervalMillis) {
			ret = true;
		} else {
			lastTime = current;
			lastKey = key;
			ret = false;
		}
		return ret;
	}
	
}
