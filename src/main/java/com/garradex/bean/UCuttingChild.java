/*
 * One child entry of a brand with its Product list, which starts empty and either grows through
 * addProduct or is replaced whole by setProductList.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌商品实例(不包含品牌商品图标)
 */
public class UCuttingChild {
	
	private int mChildId;
	private String mChildName;
	private List<CuttingListDetailBean.Content.Detail.Product> mProductList;

	public UCuttingChild(int childId, String childName) {
		this.mChildId = childId;
		this.mChildName = childName;
		mProductList = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();
	}
	
	/**
	 * 用于添加Product实例
	 * @param product
	 */
	public void addProduct(CuttingListDetailBean.Content.Detail.Product product) {
		mProductList.add(product);
	}
	
	public int getChildId() {
		return mChildId;
	}

	public String getChildName() {
		return mChildName;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<CuttingListDetailBean.Content.Detail.Product> getProductList() {
		return mProductList;
	}

	/**
	 * Replaces the reference; after a null is passed, addProduct throws NullPointerException.
	 */
	public void setProductList(List<CuttingListDetailBean.Content.Detail.Product> mProductList) {
		this.mProductList = mProductList;
	}

}
