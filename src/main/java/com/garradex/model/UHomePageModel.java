/*
 * Holds the home page's six data lists, each replaced wholesale by its setter. getAllProduct
 * merges three of the product lists into a fresh list for lookups across the whole page.
 */
package com.garradex.model;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UPromotion;
import com.garradex.view2.HomeDataView;

import java.util.ArrayList;
import java.util.List;

public class UHomePageModel implements HomeDataView {

	private List<UAdvertise> mAdvertiseList = new ArrayList<UAdvertise>();
	private List<Product> mProductList = new ArrayList<Product>();
	private List<UPromotion> mPromotionList= new ArrayList<UPromotion>();
	private List<UMiddleFunction> mMiddleFunctionList = new ArrayList<UMiddleFunction>();
	private List<Product> mSalesList = new ArrayList<Product>();
	private List<Product> mNewProductList = new ArrayList<Product>();
	
	public List<UAdvertise> getAdvertiseList() {
		return mAdvertiseList;
	}

	@Override
	public List<Product> getAllProduct() {
		// Order is regular products, then sales, then new products, with duplicates kept. Lists of
		// 2, 1 and 3 items give 6 entries. A new list is built on each call, so changing it does
		// not touch the model's lists.
		List<Product> mAllProductList = new ArrayList<Product>();
		for (Product m : mProductList)
			mAllProductList.add(m);
		for (Product m : mSalesList)
			mAllProductList.add(m);
		for (Product m : mNewProductList)
			mAllProductList.add(m);
		return mAllProductList;
	}

	public List<UMiddleFunction> getMiddleFunctionList() {
		return mMiddleFunctionList;
	}

	public List<Product> getNewProductList() {
		return mNewProductList;
	}

	public List<Product> getProductList() {
		return mProductList;
	}

	@Override
	public List<UPromotion> getPromotionList() {
		return mPromotionList;
	}

	public List<Product> getSalesList() {
		return mSalesList;
	}

	/**
	 * Each setter keeps the caller's list reference rather than a copy, so later changes made by
	 * the caller show up here.
	 */
	@Override
	public void setAdvertiseList(List<UAdvertise> list) {
		this.mAdvertiseList = list;
	}

	@Override
	public void setProductList(List<Product> list) {
		this.mProductList = list;
	}


	@Override
	public void setPromotionList(List<UPromotion> list) {
		this.mPromotionList = list;
	}

	@Override
	public void setMiddleFunctionList(List<UMiddleFunction> list) {
		this.mMiddleFunctionList = list;
	}

	@Override
	public void setSalesList(List<Product> list) {
		this.mSalesList = list;
	}

	@Override
	public void setNewProductList(List<Product> list) {
		this.mNewProductList = list;
	}

}
