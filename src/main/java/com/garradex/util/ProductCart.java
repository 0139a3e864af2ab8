package com.garradex.util;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList.SkuPath;
import com.garradex.bean.UProductStandard;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品购物车
 */
public class ProductCart {

	/** The product cart instance. */
	private static ProductCart instance = null;

	/** The cart contents. */
	private static List<ProductCartItem> items;

	/** Order cart total. */
	private static double total = 0;

	/**
	 * Slot saved by removeSku() so that the sku chosen in place of the removed one (ProductSkuDialog)
	 * returns to its old position. addSku() resets it to -1 after each call, and the cart's own
	 * delete (ShopCartPresenter.removeSku) resets it at once, so it serves only that line.
	 */
	public static int insertIndex = -1;

	/**
	 * Instantiates a new order cart.
	 */
	private ProductCart() {
		items = new ArrayList<ProductCartItem>();
		total = 0d;
	}

	/**
	 * Return the single instance of the order cart.
	 *
	 * @return Order Cart instance
	 */
	public static ProductCart getInstance() {
		if (instance == null) {
			instance = new ProductCart();
		}
		return instance;
	}

	/**
	 * 计算已选中商品的总计
	 * 
	 * 小计=　商品单价×选择的分量×数量
	 */
	private void recalculateTotal() {
		// Only selected products count toward the total. Unselected lines keep their last
		// subtotal.
		total = 0;
		for (ProductCartItem item : items) {
			if (item.product.getSelect()) {
				// Subtotal = portion × unit price × quantity, e.g. 0.5 × 20 × 2 = 20.
				item.subtotal = item.standard.num * item.skuPath.basic_price
						* item.quantity;
				total += item.subtotal;
			}
		}
	}

	/**
	 * 获取商品在购物车中的数量
	 * 
	 * @param product
	 * @return
	 */
	public int getQuantity(UProduct.Product product) {

		for (ProductCartItem item : items) {
			// Matches by product id and returns the first line found. When a product has several
			// skus, only the first one's quantity is reported.
			if (item.product.getId() == product.getId())
				return item.quantity;
		}

		return 0;
	}

	/**
	 * 获取选择的商品SKu
	 * 
	 * @param skuPath
	 * @return
	 */
	public int getSelectedSkuQuantity(SkuPath skuPath) {

		for (ProductCartItem item : items) {
			if (item.skuPath.sku_id == skuPath.sku_id)
				return item.quantity;
		}

		return 0;
	}

	/**
	 * 获取商品SKU数量，购物车中没有时返回1
	 * 
	 * @param skuPath
	 * @return
	 */
	public int getSkuQuantityOrOne(SkuPath skuPath) {

		for (ProductCartItem item : items) {
			if (item.skuPath.sku_id == skuPath.sku_id)
				return item.quantity;
		}

		// Gives 1 instead of 0 when the sku is absent.
		return 1;
	}

	/**
	 * 商品加入购物车 如果商品已经存在，直接将其数量加1，如果商品不存在则加入
	 * 
	 * @param product
	 * @param standard
	 * @param skuPath
	 */
	public void addSku(UProduct.Product product, UProductStandard standard,
			SkuPath skuPath) {
		boolean bFinded = false;
		for (ProductCartItem item : items) {
			// Matched by sku_id. The stored standard and skuPath are replaced with the ones passed
			// in before the subtotal is recomputed.
			if (item.skuPath.sku_id == skuPath.sku_id) {
				item.standard = standard;
				item.skuPath = skuPath;
				item.quantity++;
				item.subtotal = item.standard.num * item.skuPath.basic_price
						* item.quantity;
				bFinded = true;
				break;
			}
		}

		if (!bFinded) {
			if (insertIndex != -1) {
				// 添加到原来的位置
				items.add(insertIndex, new ProductCartItem(this, product,
						standard, skuPath));
			} else {
				items.add(new ProductCartItem(this, product, standard, skuPath));
			}
		}
		recalculateTotal();
		insertIndex = -1;
	}

	/**
	 * 设置商品数量
	 * 
	 * @param product
	 * @param standard
	 * @param skuPath
	 * @param quantity
	 */
	public void setQuantity(UProduct.Product product,
			UProductStandard standard, SkuPath skuPath,
			int quantity) {
		// addSku() adds the line if missing and also uses up insertIndex. The quantity is then
		// overwritten.
		addSku(product, standard, skuPath);
		boolean bFinded = false;
		for (ProductCartItem item : items) {
			if (item.skuPath.sku_id == skuPath.sku_id) {
				item.quantity = quantity;
				item.subtotal = item.standard.num * item.skuPath.basic_price
						* item.quantity;
				bFinded = true;
				break;
			}
		}

		if (!bFinded) {
			items.add(new ProductCartItem(this, product, standard, skuPath));
		}

		recalculateTotal();
	}

	/**
	 * 获取商品分量信息
	 * 
	 * @param index
	 * @return
	 */
	public UProductStandard getStandard(int index) {
		return items.get(index).standard;
	}

	/**
	 * 获取商品信息
	 * 
	 * @param index
	 * @return
	 */
	public UProduct.Product getProduct(int index) {
		return items.get(index).product;
	}

	/**
	 * 获取sku路径
	 * 
	 * @param index
	 * @return
	 */
	public SkuPath getSkuPath(int index) {
		return items.get(index).skuPath;
	}

	/**
	 * 获取购物车项目数
	 * 
	 * @return
	 */
	public int size() {
		return items.size();
	}

	/**
	 * 减少购物车商品数量
	 * 
	 * @param skuPath
	 */
	public void decrement(SkuPath skuPath) {
		for (ProductCartItem item : items) {
			if (item.skuPath.sku_id == skuPath.sku_id) {
				item.quantity--;
				if (item.quantity == 0) {
					items.remove(item);
				}
				break;
			}
		}
		recalculateTotal();
	}

	/**
	 * 删除已经选中的商品
	 */
	public void removeSelected() {
		// Walks backwards so that removals do not shift indices not yet visited.
		for (int i = items.size() - 1; i >= 0; --i) {
			if (items.get(i).product.getSelect()) {
				items.remove(items.get(i));
			}
		}
		recalculateTotal();
	}

	/**
	 * 从购物车中删除指定的SKU id (the ordered lines)
	 */
	public void removeByIds(List<String> ids) {

		for (int i = items.size() - 1; i >= 0; --i) {
			for (int j = ids.size() - 1; j >= 0; --j) {
				// Ids are compared as strings, using the line's sku id converted with + "".
				if ((items.get(i).skuPath.sku_id + "").equals(ids.get(j))) {
					items.remove(items.get(i));
					// Line i is gone, so the inner loop stops before reading it again.
					break;
				}
			}
		}
		recalculateTotal();
	}

	/**
	 * 从购物车删除指定sku
	 * 
	 * @param skuPath
	 */
	public void removeSku(SkuPath skuPath) {
		for (int i = items.size() - 1; i >= 0; --i) {
			if (items.get(i).skuPath.sku_id == skuPath.sku_id) {
				items.remove(i);
				// Remembers the freed slot for the next addSku().
				insertIndex = i;
				break;
			}
		}
		recalculateTotal();
	}

	/**
	 * 格式化总计
	 * 
	 * @return
	 */
	public String formatTotal() {
		// The total is recomputed first. "#0.##" drops trailing zeros, so a single decimal is
		// padded: 12.5 becomes "12.50", while 12 stays "12". The length check keeps "5", which has
		// no dot and so computes decimals as 1, from becoming "50".
		recalculateTotal();
		DecimalFormat format = new DecimalFormat("#0.##");
		String strTotal = format.format(total);
		int index = strTotal.indexOf(".");
		int decimals = strTotal.length() - (index + 1);
		if (strTotal.length() != 1 && decimals == 1) {
			strTotal += "0";
		}

		return strTotal;
	}

	/**
	 * 清空购物车
	 */
	public void clear() {
		items.clear();
		total = 0;
	}
}
