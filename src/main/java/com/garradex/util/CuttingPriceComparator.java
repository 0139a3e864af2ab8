package com.garradex.util;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;
import com.garradex.bean.UCuttingBean;

import java.util.Comparator;

/**
 * Orders the products of the cutting market by the price of the SKU shown, as a number:
 * UCuttingBean.mPriceSorting 1 ascending, -1 descending, anything else keeps the order.
 */
public class CuttingPriceComparator implements Comparator<Product>
{
	@Override
	public int compare(Product product1, Product product2)
	{
		int result = Double.compare(Double.parseDouble(product1.sku_list.get(product1.skuIndex).price),
				Double.parseDouble(product2.sku_list.get(product2.skuIndex).price));
		if (UCuttingBean.mPriceSorting == 1)
		{
			return result;
		}
		else if (UCuttingBean.mPriceSorting == -1)
		{
			return -result;
		}
		return 0;
	}
}
