package com.garradex.util;

import java.io.Serializable;

/**
 * attr value对象
 **/
public class AttributeValue implements Serializable{

	/**
	 * 属性名称（例如口味、尺寸，重量等）
	 */
	public String key; 
	
	/**
	 * 属性值(例如牛肉、辣味、大份等)
	 */
	public String value;
	
	/**
	 * 分类名label
	 */
	public String label;
	
	/**
	 * 是否已选择
	 */
	public boolean selected = false;

	/**
	 * 图片路径 (an image of the gallery)
	 */
	public String imagePath;

	/**
	 * 缩略图路径; null when the image has none
	 */
	public String thumbnailPath;
}
