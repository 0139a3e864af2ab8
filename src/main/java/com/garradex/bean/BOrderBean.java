/*
 * Holds one page of E_OrderList rows along with the server's total, both as received. Order rows
 * compare and hash by id alone. A collection can therefore recognise a row already present as the
 * same order even when its status or price text differs.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 企业订单列表 (E_OrderList, whole body).
 */
public class BOrderBean {
	public CallInfoOrder CallInfo;

	public static class CallInfoOrder {
		public String total;
		/**
		 * lists stays null until filled, and getLists returns this same list, not a copy.
		 */
		public List<order> lists;

		public List<order> getLists() {
			return lists;
		}
	}

	/**
	 * One order row; two rows are the same order when their ids are equal.
	 */
	public static class order {
		private String id; // 订单id
		private String type; // "1"-订单, "2"-退单
		private String ordercode; // 订单编号
		private String status_string; // 订单状态
		private String company; // 客户企业名称
		private String price; // 订单总额
		private String pay_status_string; // 支付状态
		private String delivery_status_string; // 配送状态
		private String insert_time; // 下单时间

		public String getId() {
			return id;
		}

		public String getType() {
			return type;
		}

		public String getOrdercode() {
			return ordercode;
		}

		public String getStatus_string() {
			return status_string;
		}

		public String getCompany() {
			return company;
		}

		public String getPrice() {
			return price;
		}

		public String getPay_status_string() {
			return pay_status_string;
		}

		public String getDelivery_status_string() {
			return delivery_status_string;
		}

		public String getInsert_time() {
			return insert_time;
		}

		/**
		 * Identity is by id only: two rows with null ids count as equal, and hashCode returns 0
		 * for both, so equal rows always hash alike.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof order)) return false;
			String other = ((order) o).id;
			return id == null ? other == null : id.equals(other);
		}

		@Override
		public int hashCode() {
			return id == null ? 0 : id.hashCode();
		}
	}
}
