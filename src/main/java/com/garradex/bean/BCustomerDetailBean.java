package com.garradex.bean;

import java.util.List;

/**
 * 企业客户详情 (E_Customer, whole body); CallInfo is an array, the first entry is shown.
 */
public class BCustomerDetailBean {
	public List<CustomerDetail> CallInfo;

	public static class CustomerDetail {
		private String id;
		private String account; // 客户账号
		private String company; // 企业名称
		private String is_del; // "0"-开启, 其它-停用
		private String channelname; // 渠道
		private String provincename; // 省份
		private String contact; // 联系人
		private String tel; // 联系电话
		private String address; // 地址
		private String remark; // 备注
		private String customer_code; // 客户编号

		public String getId() {
			return id;
		}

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

		public String getProvincename() {
			return provincename;
		}

		public String getContact() {
			return contact;
		}

		public String getTel() {
			return tel;
		}

		public String getAddress() {
			return address;
		}

		public String getRemark() {
			return remark;
		}

		public String getCustomer_code() {
			return customer_code;
		}
	}
}
