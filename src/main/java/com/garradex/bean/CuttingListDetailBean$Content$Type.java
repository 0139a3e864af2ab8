package com.garradex.bean;

public class CuttingListDetailBean$Content$Type {
	
	public String title;
	public String default_id;
	public String checked;

	final CuttingListDetailBean$Content content;

	public CuttingListDetailBean$Content$Type(CuttingListDetailBean$Content _content) {
		this.content = _content;
	}

}
