/*
 * Keeps the cart as a static list of products inside a lazily created instance. updateCart
 * replaces a product's entry, keyed by tagId together with product_id, and drops it when its count
 * reaches zero. getInstance() must be called before updateCart or getCartProducts, because only
 * the constructor creates the lists. The clear methods check for null instead.
 */
package com.garradex.util;

import android.util.Log;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCart
{
	private static ShoppingCart instance = null;
	private static HashMap<String, Product> productMap;
	private static List<Product> cartProducts;
	private static List<Product> pendingProducts;

	private ShoppingCart()
	{
		productMap = new HashMap<String, Product>();
		cartProducts = new ArrayList<Product>();
		pendingProducts = new ArrayList<Product>();
	}

	public static ShoppingCart getInstance()
	{
		if (instance == null)
		{
			instance = new ShoppingCart();
		}
		return instance;
	}

	/**
	 * 移除购物车中 tagId 与 product_id 相同的商品，数量大于 0 时再加入该商品
	 */
	public static void updateCart(int currentPage, Product product)
	{
		for (int i = 0; i < cartProducts.size(); i++)
		{
			Log.i("rrcc", i + "商品集合--" + cartProducts.get(i).tagId + "--" + cartProducts.get(i).product_name);
			// Both keys must match, so the same product_id under another tagId stays in the cart.
			// A null tagId on a cart entry throws here.
			if (cartProducts.get(i).tagId.equals(product.tagId) && cartProducts.get(i).product_id.equals(product.product_id))
			{
				Log.i("rrcc", cartProducts.get(i).product_id + "----" + product.product_id);
				cartProducts.remove(cartProducts.get(i));
			}
		}

		//将该商品加入到购物车
		if (product.pnum > 0)
		{
			// Stores the passed object itself. With a cart holding (A, 7, pnum 2), an update for
			// (A, 7, pnum 3) leaves one entry with pnum 3, and pnum 0 leaves none.
			cartProducts.add(product);
		}

		if (cartProducts.size() > 0)
		{
			for (int i = 0; i < cartProducts.size(); i++)
			{
				Log.i("rrcc", cartProducts.get(i).title + "--购物车商品--" + cartProducts.get(i).tagId + "--" + cartProducts.get(i).product_name + "--" + cartProducts.get(i).pnum);
			}
		}
		Log.i("rrcc", "购物车数量---" + cartProducts.size());
	}

	public static List<Product> getCartProducts()
	{
		return cartProducts;
	}

	public static void clearPending()
	{
		if (pendingProducts != null)
		{
			pendingProducts.clear();
		}
	}

	public static void clearCart()
	{
		if (cartProducts != null)
		{
			cartProducts.clear();
		}
	}

	public static void clearProductMap()
	{
		if (productMap != null)
		{
			productMap.clear();
		}
	}

}
