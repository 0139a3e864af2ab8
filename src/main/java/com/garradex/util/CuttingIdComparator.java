package com.garradex.util;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;

import java.util.Comparator;

/**
 * Orders the products of the cutting market by product id, as a number, ascending (the order
 * with no sort chosen).
 */
public class CuttingIdComparator implements Comparator<Product>
{
	@Override
	public int compare(Product product1, Product product2)
	{
		return Integer.compare(Integer.parseInt(product1.product_id), Integer.parseInt(product2.product_id));
	}
}
