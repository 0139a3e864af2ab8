package com.garradex.util;

import java.util.List;

/**
 * 商品分类
 *
 */
public class ProductCategory {
	
	/**
	 * 分类名称
	 */
	public String name;
	
	/**
	 * 分类项目
	 */
	public List<AttributeValue> items;
	
	/**
	 * 已选择项目
	 */
	public int selectedIndex = 0;
}
