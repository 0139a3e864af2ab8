package com.garradex.bean;

import java.util.List;

public class CuttingListDetailBean$Content$Detail {
	public String id;
	public String name;
	public List<CuttingListDetailBean$Content$Detail$Product> product_list;
	final CuttingListDetailBean$Content content;

	public CuttingListDetailBean$Content$Detail(CuttingListDetailBean$Content content) {
		this.content = content;
	}
}
