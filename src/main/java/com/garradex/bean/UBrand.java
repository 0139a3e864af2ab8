package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品品牌实例，封装了品牌信息和对应的列表项(不包含品牌图标); the shop-product counterpart of
 * UCuttingBrand, with an int brand id.
 */
public class UBrand {
	
	private int mBrandId;
	private String mBrandName;
	private List<UChild> mChildList;
	
	public UBrand(int brandId, String brandName) {
		this.mBrandId = brandId;
		this.mBrandName = brandName;
		mChildList = new ArrayList<UChild>();
	}
	
	/**
	 * 用于添加品牌下的商品实例
	 * @param child 商品实例
	 */
	public void addChild(UChild child) {
		mChildList.add(child);
	}
	
	public int getBrandId() {
		return mBrandId;
	}

	public String getBrandName() {
		return mBrandName;
	}

	public List<UChild> getChildList() {
		return mChildList;
	}

}
