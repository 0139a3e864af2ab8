package com.garradex.bean;

public class CuttingListDetailBean$Content$Cutting {
	public String id;
	public String name;
	final CuttingListDetailBean$Content content;

	public CuttingListDetailBean$Content$Cutting(CuttingListDetailBean$Content content) {
		this.content = content;
	}
}
