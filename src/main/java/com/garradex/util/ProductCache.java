/*
 * Holds static product state: a product map, a refreshing flag and a count. Only the private
 * constructor creates the collections. getInstance() must therefore run once before getProductMap
 * or clearProductMap, which otherwise see null.
 */
package com.garradex.util;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCache
{
	private static ProductCache instance = null;
	private static List<Product> productList;
	private static HashMap<String, Product> productMap;

	private static int count;

	/**
	 * A flag that is only stored and returned here: callers set it and read it back.
	 */
	private static boolean refreshing;

	private ProductCache()
	{
		productList = new ArrayList<Product>();
		productMap = new HashMap<String, Product>();

		count = 0;

		refreshing = false;
	}

	public static ProductCache getInstance()
	{
		if (instance == null)
		{
			instance = new ProductCache();
		}
		return instance;
	}

	public static void setRefreshing(boolean isRefreshing)
	{
		refreshing = isRefreshing;
	}

	public static boolean isRefreshing()
	{
		return refreshing;
	}

	public static HashMap<String, Product> getProductMap()
	{
		return productMap;
	}

	public static void clearProductMap()
	{
		productMap.clear();
	}

	public static int getCount()
	{
		return count;
	}

}
