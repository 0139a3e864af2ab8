/*
 * Groups UCuttingChild entries under one brand id and name; the child list starts empty in the
 * constructor and grows through addChild.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品品牌实例，封装了品牌信息和对应的列表项(不包含品牌图标)
 */
public class UCuttingBrand {
	
	private String mBrandId;
	private String mBrandName;
	private List<UCuttingChild> mChildList;
	
	public UCuttingBrand(String brandId, String brandName) {
		this.mBrandId = brandId;
		this.mBrandName = brandName;
		mChildList = new ArrayList<UCuttingChild>();
	}
	
	/**
	 * 用于添加品牌下的商品实例
	 * @param child 商品实例
	 */
	public void addChild(UCuttingChild child) {
		mChildList.add(child);
	}
	
	public String getBrandId() {
		return mBrandId;
	}

	public String getBrandName() {
		return mBrandName;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller alter this brand's children.
	 */
	public List<UCuttingChild> getChildList() {
		return mChildList;
	}

}
