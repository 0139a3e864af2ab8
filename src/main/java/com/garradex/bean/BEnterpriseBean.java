/*
 * Maps the E_Enterprise response into the three row lists of the B dashboard: monthly totals,
 * per-region figures and per-product figures. Every figure stays the String the server sent, so
 * callers parse amounts, counts and proportions themselves.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 企业统计 (E_Enterprise, whole body): the rows of the B dashboard lists (monthly, territory and
 * product channel).
 */
public class BEnterpriseBean {
	/**
	 * Named after the response's CallInfo key; it and each of the three lists inside stay null
	 * unless filled.
	 */
	public CallInfoEnterprise CallInfo;

	public static class CallInfoEnterprise {
		public List<Monthly> monthly;
		public List<Territory> territory;
		public List<Product> product;
	}

	/** 月度订单统计 */
	public static class Monthly {
		private String month; // 月份
		/**
		 * The all_order fields cover every order of the month, while the complete_order fields
		 * count only finished ones.
		 */
		private String all_order_price; // 总额
		private String all_order_cnt; // 总数
		private String complete_order_price; // 完成金额
		private String complete_order_cnt; // 完成笔数

		public String getMonth() {
			return month;
		}

		public String getAll_order_price() {
			return all_order_price;
		}

		public String getAll_order_cnt() {
			return all_order_cnt;
		}

		public String getComplete_order_price() {
			return complete_order_price;
		}

		public String getComplete_order_cnt() {
			return complete_order_cnt;
		}
	}

	/** 区域渠道统计 */
	public static class Territory {
		private String regionName; // 区域名字
		private String total_money; // 金额
		private String ordersum; // 订单笔数
		private String proportion; // 金额比例

		public String getRegionName() {
			return regionName;
		}

		public String getTotal_money() {
			return total_money;
		}

		public String getOrdersum() {
			return ordersum;
		}

		public String getProportion() {
			return proportion;
		}
	}

	/** 商品渠道统计 */
	public static class Product {
		private String shop_name; // 商品名字
		private String total_money; // 金额
		private String productsum; // 份数
		private String proportion; // 金额比例

		public String getShop_name() {
			return shop_name;
		}

		public String getTotal_money() {
			return total_money;
		}

		public String getProductsum() {
			return productsum;
		}

		public String getProportion() {
			return proportion;
		}
	}
}
