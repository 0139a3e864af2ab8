package com.garradex.activity;

/**
 * The screening popup's 确定: the category it was opened on and the price range typed ("" when none).
 */
public interface ScreeningCallback {
	void submit(String categoryId, String minPrice, String maxPrice);
}
