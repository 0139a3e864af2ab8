/*
 * Groups the products of one item under a brand, identified by an int id and a name. UBrand keeps
 * a list of these through addChild, and products join one at a time through addProduct.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌商品实例(不包含品牌商品图标); the shop-product counterpart of UCuttingChild.
 */
public class UChild {
	
	private int mChildId;
	private String mChildName;
	private List<UProduct.Product> mProductList;

	public UChild(int childId, String childName) {
		this.mChildId = childId;
		this.mChildName = childName;
		// The list starts empty and is never null, so getProductList can be iterated at once.
		mProductList = new ArrayList<UProduct.Product>();
	}
	
	/**
	 * 用于添加Product实例
	 * @param product
	 */
	public void addProduct(UProduct.Product product) {
		mProductList.add(product);
	}
	
	public int getChildId() {
		return mChildId;
	}

	public String getChildName() {
		return mChildName;
	}

	/**
	 * Returns the held list itself, so changes made through it show in this child.
	 */
	public List<UProduct.Product> getProductList() {
		return mProductList;
	}

}
