package com.garradex.bean;

import java.util.List;

/**
 * 企业客户列表 (E_CustomerList, whole body).
 */
public class BCustomerBean {
	public CallInfoDetails CallInfo;

	public static class CallInfoDetails {
		public String total;
		public List<Customer> lists;

		public List<Customer> getLists() {
			return lists;
		}
	}

	/**
	 * One customer; two entries are the same customer when their accounts are equal.
	 */
	public static class Customer {
		private String account; // 客户账号
		private String company; // 企业名称
		private String is_del; // "0"-开启, 其它-停用
		private String channelname; // 渠道

		public String getAccount() {
			return account;
		}

		public String getCompany() {
			return company;
		}

		public String getIs_del() {
			return is_del;
		}

		public String getChannelname() {
			return channelname;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof Customer)) return false;
			String other = ((Customer) o).account;
			return account == null ? other == null : account.equals(other);
		}

		@Override
		public int hashCode() {
			return account == null ? 0 : account.hashCode();
		}
	}
}
