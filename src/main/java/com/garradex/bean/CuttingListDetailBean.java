/*
 * Holds a detail response whose CallInfo is one Content with name and type fields plus three
 * lists: types, cuttings and details. Each Detail lists Products, and each Product lists Skus.
 * Every nested object takes its container in its constructor and keeps it in a final field, so a
 * child can only be built once its parent exists. Product is Serializable and defines its own
 * equality and hash.
 */
package com.garradex.bean;

import java.util.List;
import java.io.Serializable;

public class CuttingListDetailBean {
	public String ErrorCode;
	public String Success;
	public String ErrorMsg;
	public Content CallInfo;

public static class Content {
	public String id;
	public String name;
	public String type;
	public String type_id;
	public List<Type> type_list;
	public List<Cutting> cutting_list;
	public List<Detail> cutting_detail;
	public String is_edit;
	public String project_name;

	final CuttingListDetailBean bean;

	public Content(CuttingListDetailBean _bean) {
		this.bean = _bean;
	}

public static class Cutting {
	public String id;
	public String name;
	final Content content;

	public Cutting(Content content) {
		this.content = content;
	}
}

public static class Type {
	
	public String title;
	public String default_id;
	public String checked;

	final Content content;

	public Type(Content _content) {
		this.content = _content;
	}

}

public static class Detail {
	public String id;
	public String name;
	public List<Product> product_list;
	final Content content;

	public Detail(Content content) {
		this.content = content;
	}

public static class Product implements
		Serializable {

	private static final long serialVersionUID = 3236901535232601367L;
	
	public String product_id, product_name, product_standard_id, brand_id,
			brandname, is_show, parent_brand_id, parent_brand_name;
	public String sales_valume;
	public List<Sku> sku_list;
	public int skuIndex;
	public int pnum;
	public String tagId;
	public String tagName;
	public String tagNameNew;
	public String title;
	public String new_title;
	final Detail detail;

	public Product(
			Detail _detail) {
		this.detail = _detail;
		// The index and count start at 0 and the tag and title fields at "", so they hold no null
		// unless assigned later.
		skuIndex=0;
		pnum=0;
		tagId="";
		tagName="";
		tagNameNew="";
		title="";
		new_title="";
	}

	/**
	 * Two products are equal when their product_id matches and their tagId matches, where two null
	 * tagIds also match; the same product under two tags counts as two entries.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (o != null && o instanceof Product) {
			if (((Product) o).product_id
					.equals(product_id) 
					&& (tagId == null ? ((Product) o).tagId == null
							: tagId.equals(((Product) o).tagId))) {
				return true;
 			}
		}
		return false;
	}

	/**
	 * Hashes product_id text joined with product_name, e.g. "12" and "Oak" hash "12Oak"; a null
	 * name appends "null".
	 */
	@Override
	public int hashCode() {
		return new StringBuilder(String.valueOf(product_id)).append(product_name).toString()
				.hashCode();
	}


public static class Sku {

	public String id;
	public String name;
	public String price;
	public String img_url;
	public String unit;
	

	final Product product;

	public Sku(
			Product _product) {
			this.product = _product;
	}
}
}
}
}
}
