package com.garradex.bean;

public class CuttingListDetailBean$Content$Detail$Product$Sku {

	public String id;
	public String name;
	public String price;
	public String img_url;
	public String unit;
	

	final CuttingListDetailBean$Content$Detail$Product product;

	public CuttingListDetailBean$Content$Detail$Product$Sku(
			CuttingListDetailBean$Content$Detail$Product _product) {
			this.product = _product;
	}
}
