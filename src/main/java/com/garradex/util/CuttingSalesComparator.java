package com.garradex.util;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;
import com.garradex.bean.UCuttingBean;

import java.util.Comparator;

/**
 * Orders the products of the cutting market by units sold, as a number: UCuttingBean.mSalesSorting
 * 1 ascending, -1 descending, anything else keeps the order.
 */
public class CuttingSalesComparator implements Comparator<Product>
{
	@Override
	public int compare(Product product1, Product product2)
	{
		int result = Integer.compare(Integer.parseInt(product1.sales_valume), Integer.parseInt(product2.sales_valume));
		if (UCuttingBean.mSalesSorting == 1)
		{
			return result;
		}
		else if (UCuttingBean.mSalesSorting == -1)
		{
			return -result;
		}
		return 0;
	}
}
