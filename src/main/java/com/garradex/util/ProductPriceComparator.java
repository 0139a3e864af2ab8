/*
 * Orders products by sort price in the direction held in UBean.mPriceSorting, which is read again
 * on every comparison.
 */
package com.garradex.util;

import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;

import java.util.Comparator;

public class ProductPriceComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		UProduct.Product product1 = (UProduct.Product) o1;
		UProduct.Product product2 = (UProduct.Product) o2;
		return compareProducts(product1, product2);
	}

	/**
	 * 按照价格排序规则来比较2个商品
	 */
	public int compareProducts(UProduct.Product product1, UProduct.Product product2)
	{
		int result = 0;

		// A value of 1 sorts ascending, and -1 swaps the operands to sort descending. Any other
		// value returns 0 for every pair. Keep the mode fixed while a sort runs so the ordering
		// stays consistent.
		if (UBean.mPriceSorting == 1)
		{
			result = Integer.valueOf(product1.getSort_price().compareTo(product2.getSort_price()));
		}
		else if (UBean.mPriceSorting == -1)
		{
			result = Integer.valueOf(product2.getSort_price().compareTo(product1.getSort_price()));
		}
		return result;
	}
}
