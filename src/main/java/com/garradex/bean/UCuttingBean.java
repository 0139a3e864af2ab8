/*
 * Holds process-wide static state for the cutting product screens: the chosen brand, category and
 * tag, the search keyword, the sort modes, the fetched product lists and the current order. All
 * fields are static, so every caller shares one copy, and values stay until they are overwritten.
 */
package com.garradex.bean;

import com.garradex.activity.UBaseActivity;

import java.util.List;

/**
 * 开料Bean实例
 */
public class UCuttingBean {
	/** 品牌ID */
	public static int mBrandId = -1;
	/** 分类ID */
	public static int mCategoryId = -1;
	/**
	 * Tag and search fields start as empty strings rather than null.
	 */
	public static String pTagId = "";// 标签id
	public static String pTagNmae = "";// 标签名字
	public static String mSearchText = "";// 搜索关键字
	/** 销量排序 */
	public static int mSalesSorting = 0;
	/** 价格排序 */
	public static int mPriceSorting = 0;
	/** 搜索的商品数据 */
	public static List<CuttingListDetailBean.Content.Detail.Product> mSearchData;
	/** 商品数据 */
	public static List<CuttingListDetailBean.Content.Detail.Product> mProductData;
	/** 订单详情数据 */
	public static UOrderDetails mOrderDetailsData;
	/** 订单号 */
	public static String mOutTradeNo;
	
	/**
	 * Stage fields are Strings that default to "-1", so compare them as text.
	 */
	public static String stageType="-1";// 阶段类型
	public static String stageTypeId="-1";  // 阶段类型ID
	public static String is_edit="-1";// 是否可编辑
	public static String project_name="";// 项目名称
	public UCuttingBean() {
	}
	
	/** 更新购物车数量 */
	public static void updateShopCartAmount() {
		// Only delegates to the static badge update; this class keeps no cart count.
		UBaseActivity.updateShopcartBadge();
	}
}
