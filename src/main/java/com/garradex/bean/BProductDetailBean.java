package com.garradex.bean;

/**
 * 企业商品详情: the channel and SKU rows of BProductDetailActivity.
 */
public class BProductDetailBean {

	/** 渠道 */
	public static class channel {
		private String id; // 渠道id
		private String channel_name; // 渠道名字
		private String issale; // "0"-停售, 其它-销售中
		private String channel_discount; // 渠道折扣
		private String price; // 渠道价格

		public String getId() {
			return id;
		}

		public String getChannel_name() {
			return channel_name;
		}

		public String getIssale() {
			return issale;
		}

		public String getChannel_discount() {
			return channel_discount;
		}

		public String getPrice() {
			return price;
		}
	}

	/** SKU */
	public static class sku {
		private String id; // sku id
		private String attr; // 规格属性
		private String cost; // 成本价
		private String sellprice; // 销售价
		private String stock; // 库存

		public String getId() {
			return id;
		}

		public String getAttr() {
			return attr;
		}

		public String getCost() {
			return cost;
		}

		public String getSellprice() {
			return sellprice;
		}

		public String getStock() {
			return stock;
		}
	}
}
