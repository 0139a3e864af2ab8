/*
 * Holds a single product. The two image getters read its detail and scroller image lists, so
 * setProduct must be called first or they throw a NullPointerException.
 */
package com.garradex.model;

import com.garradex.bean.UProduct.Product;
import com.garradex.view2.ProductView;

import java.util.List;

public class UProductDetailsModel implements ProductView {
	
	private Product mProduct;
	
	@Override
	public void setProduct(Product p) {
		this.mProduct = p;
	}

	@Override
	public Product getProduct() {
		return mProduct;
	}

	public List<String> getDetailsImages() {
		return this.mProduct.getDetail_imgs();
	}

	public List<String> getIconImages() {
		return this.mProduct.getScroller_imgs();
	}

}
