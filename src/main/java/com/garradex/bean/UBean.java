/*
 * Static fields hold app-wide state: brand and category filters (default -1), sort settings
 * (default 0), product and search lists, an order detail and an order number, all read and written
 * directly without an instance.
 */
package com.garradex.bean;

import com.garradex.activity.UBaseActivity;

import java.util.List;

/**
 * Bean实例
 */
public class UBean {
	/** 品牌ID */
	public static int mBrandId = -1;
	/** 分类ID */
	public static int mCategoryId = -1;
	/** 销量排序 */
	public static int mSalesSorting = 0;
	/** 价格排序 */
	public static int mPriceSorting = 0;
	/** 搜索的商品数据 */
	public static List<UProduct.Product> mSearchData;
	/** 商品数据 */
	public static List<UProduct.Product> mProductData;
	/** 订单详情数据 */
	public static UOrderDetails mOrderDetailsData;
	/** 订单号 */
	public static String mOutTradeNo;
	

	public UBean() {
	}
	
	/** 更新购物车数量 */
	public static void updateShopCartAmount() {
		// Delegates to the static badge refresh on UBaseActivity.
		UBaseActivity.updateShopcartBadge();
	}
}
