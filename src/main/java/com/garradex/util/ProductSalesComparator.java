/*
 * Orders products by sales volume in the direction held in UBean.mSalesSorting, which is read
 * again on each call.
 */
package com.garradex.util;

import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;

import java.util.Comparator;

public class ProductSalesComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		UProduct.Product product1 = (UProduct.Product) o1;
		UProduct.Product product2 = (UProduct.Product) o2;
		return compareProducts(product1, product2);
	}

	/**
	 * 按照销量排序规则来比较2个商品
	 */
	public int compareProducts(UProduct.Product product1, UProduct.Product product2)
	{
		int result = 0;

		// Volumes are compared as Double values, so 35 comes before 120 in ascending order. A
		// value of -1 swaps the operands, and any other mode returns 0 for all pairs.
		if (UBean.mSalesSorting == 1)
		{
			result = Double.valueOf(product1.getSales_valume()).compareTo(Double.valueOf(product2.getSales_valume()));
		}
		else if (UBean.mSalesSorting == -1)
		{
			result = Double.valueOf(product2.getSales_valume()).compareTo(Double.valueOf(product1.getSales_valume()));
		}
		return result;
	}
}
