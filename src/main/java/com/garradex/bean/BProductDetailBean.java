package com.garradex.bean;

import java.util.List;

/**
 * 企业商品详情 (E_Product/{id}, whole body): the product with its channel and SKU rows.
 */
public class BProductDetailBean {
	public CallInfoDetail CallInfo;

	public static class CallInfoDetail {
		public String id;
		public String name;
		public String brandname; // 品牌
		public String mass_packing; // 规格
		public String icon_url;
		public String remark;
		public List<channel> channel;
		public List<sku> sku;
	}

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
