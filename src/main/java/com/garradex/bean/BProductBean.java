/*
 * Carries the B-side product list, with each Product's fields held as public Strings behind
 * getters and setters. Product is Serializable, but its link back to the owning BProductBean is
 * transient and is not written. Two products are equal when brand_id, id and name all match, while
 * the hash uses id alone.
 */
package com.garradex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 企业商品 (B side product list, E_ProductList, whole body).
 */
public class BProductBean {

public List<Product> CallInfo;

public static class Product implements Serializable{
	
	
	/**
	 * A fixed serial id keeps already serialized Products readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 8232992951879001959L;
	public String  id, name, mass_packing, individual_packing, enterprise_id,
			brand_id, is_del, icon_url, remark, insert_time,
			channel_price, brandname, collect_stock, stock_warning;
	
	
	/**
	 * Default serialization skips transient fields, so a deserialized Product has bean set to
	 * null.
	 */
	final transient BProductBean bean;
	
	/**
	 * This is the only constructor, so every Product built in code is tied to one owning bean.
	 */
	public Product(BProductBean bean){
	    this.bean = bean;
	}


	/**
	 * Equality requires brand_id, id and name to match, each compared null-safely through same;
	 * every other field is ignored. For example, two rows with id "7", brand_id "2" and name "A"
	 * but different channel_price are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
	    if (o == null) return false;
	    if (o != null && o instanceof Product) {
	    	if(same(((Product)o).brand_id, brand_id)
	    			&& same(((Product)o).id, id)
	    			&& same(((Product)o).name, name)){
				return true;
			}
		}
		return false;
	}


	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}


	public String getBrand_id() {
		return brand_id;
	}


	public String getBrandname() {
		return brandname;
	}


	public String getChannel_price() {
		return channel_price;
	}


	public String getCollect_stock() {
		return collect_stock;
	}


	public String getEnterprise_id() {
		return enterprise_id;
	}


	public String getIcon_url() {
		return icon_url;
	}


	public String getId() {
		return id;
	}


	public String getIndividual_packing() {
		return individual_packing;
	}


	public String getInsert_time() {
		return insert_time;
	}


	public String getIs_del() {
		return is_del;
	}


	public String getMass_packing() {
		return mass_packing;
	}


	public String getName() {
		return name;
	}


	public String getRemark() {
		return remark;
	}


	public String getStock_warning() {
		return stock_warning;
	}


	/**
	 * Hashing id alone stays consistent with equals, because equal products share an id. id must
	 * be non-null before a Product is hashed or put into a hash-based collection.
	 */
	@Override
	public int hashCode() {
		return id.hashCode();
	}


	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}


	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}


	public void setChannel_price(String channel_price) {
		this.channel_price = channel_price;
	}


	public void setCollect_stock(String collect_stock) {
		this.collect_stock = collect_stock;
	}


	public void setEnterprise_id(String enterprise_id) {
		this.enterprise_id = enterprise_id;
	}


	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}


	public void setId(String id) {
		this.id = id;
	}


	public void setIndividual_packing(String individual_packing) {
		this.individual_packing = individual_packing;
	}


	public void setInsert_time(String insert_time) {
		this.insert_time = insert_time;
	}


	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}


	public void setMass_packing(String mass_packing) {
		this.mass_packing = mass_packing;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public void setStock_warning(String stock_warning) {
		this.stock_warning = stock_warning;
	}
	
	
	
}
}
