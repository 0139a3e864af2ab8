package com.garradex.bean;

import java.util.List;

/**
 * 企业订单详情 (E_Order/{id}, whole body). The header has the same keys as the customer side's,
 * so it is UOrderDetails.OrderHeader.
 */
public class BOrderDetailBean {
	public CallInfoOrderDetail CallInfo;

	public static class CallInfoOrderDetail {
		public UOrderDetails.OrderHeader orderHeader;
		public List<OrderBody> orderBody;
	}

	/** 订单商品 */
	public static class OrderBody {
		private String img; // 商品图片
		private String product_name;
		private String individual_packing; // 包装规格
		private String product_sku_attr; // 规格属性
		private String amount; // 数量

		public String getImg() {
			return img;
		}

		public String getProduct_name() {
			return product_name;
		}

		public String getIndividual_packing() {
			return individual_packing;
		}

		public String getProduct_sku_attr() {
			return product_sku_attr;
		}

		public String getAmount() {
			return amount;
		}
	}
}
