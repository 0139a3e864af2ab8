/*
 * Orders UProduct.Product objects by the natural ordering of their product ids. The raw Comparator
 * casts both arguments, so any other type throws ClassCastException.
 */
package com.garradex.util;

import com.garradex.bean.UProduct;

import java.util.Comparator;

public class ProductIdComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		UProduct.Product product1 = (UProduct.Product) o1;
		UProduct.Product product2 = (UProduct.Product) o2;
		return compareProducts(product1, product2);
	}

	public int compareProducts(UProduct.Product product1, UProduct.Product product2)
	{
		int result = product1.getProductId().compareTo(product2.getProductId());
		return result;
	}
}
