package com.garradex.util;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList.SkuPath;
import com.garradex.bean.UProductStandard;

/**
 * 购物车项目
 *
 */
class ProductCartItem {

	/** 商品信息. */
	public UProduct.Product product;

	/** 商品分量 */
	public UProductStandard standard;

	/** 组合路径 */
	public SkuPath skuPath;

	/** 小计. */
	public double subtotal;

	/** 数量. */
	public int quantity;

	final ProductCart cart;

	/**
	 * Instantiates a new product cart item.
	 * 
	 * @param cart
	 *            the cart
	 * @param product
	 *            the product
	 * @param standard
	 *            the standard
	 * @param skuPath
	 *            the sku path
	 */
	public ProductCartItem(ProductCart cart, UProduct.Product product,
			UProductStandard standard, SkuPath skuPath) {
		this.cart = cart;
		this.product = product;
		this.standard = standard;
		this.skuPath = skuPath;
		this.quantity = 1;
		// subtotal
		this.subtotal = this.standard.num * this.skuPath.basic_price;
	}

}
