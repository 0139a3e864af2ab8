package com.garradex.bean;

import java.io.Serializable;
import java.util.List;

public class CuttingListDetailBean$Content$Detail$Product implements
		Serializable {

	private static final long serialVersionUID = 3236901535232601367L;
	
	public String product_id, product_name, product_standard_id, brand_id,
			brandname, is_show, parent_brand_id, parent_brand_name;
	public List<CuttingListDetailBean$Content$Detail$Product$Sku> sku_list;
	public int skuIndex;
	public int pnum;
	public String tagId;
	public String tagName;
	public String tagNameNew;
	public String title;
	public String new_title;
	final CuttingListDetailBean$Content$Detail detail;

	public CuttingListDetailBean$Content$Detail$Product(
			CuttingListDetailBean$Content$Detail _detail) {
		this.detail = _detail;
		skuIndex=0;
		pnum=0;
		tagId="";
		tagName="";
		tagNameNew="";
		title="";
		new_title="";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (o != null && o instanceof CuttingListDetailBean$Content$Detail$Product) {
			if (((CuttingListDetailBean$Content$Detail$Product) o).product_id
					.equals(product_id) 
					&& ((CuttingListDetailBean$Content$Detail$Product) o).tagId==tagId) {
				return true;
 			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return new StringBuilder(String.valueOf(product_id)).append(product_name).toString()
				.hashCode();
	}

}
