package com.garradex.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.garradex.bean.UOrderDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart of order lines matched by order id. The list and total are static, so every OrderCart
 * object reads and writes the same contents.
 */
public class OrderCart {

	/** The order cart instance. */
	private static OrderCart instance = null;

	/** The cart contents. */
	private static List<OrderCartItem> cartItems;

	/** Order cart total. */
	private static double total = 0;

	/**
	 * Instantiates a new order cart.
	 */
	public OrderCart() {
		// The constructor is public and resets the shared static list and total, so each new
		// OrderCart() also empties the cart returned by getInstance().
		cartItems = new ArrayList<OrderCartItem>();
		total = 0d;
	}

	/**
	 * Return the single instance of the order cart.
	 *
	 * @return Order Cart instance
	 */
	public static OrderCart getInstance() {
		if (instance == null) {
			instance = new OrderCart();
		}
		return instance;
	}

	/**
	 * Recalculate total.
	 */
	private void recalculateTotal() {
		total = 0;
		for (OrderCartItem clip : cartItems) {
			// Every line is recomputed from its price and quantity, so the total always matches
			// the list. For example, a price of 2.5 × quantity 3 = 7.5.
			clip.subtotal =
					Double.valueOf(clip.order.getPrice())
							* clip.quantity;
			total += clip.subtotal;
		}
	}

	/**
	 * Gets the quantity of the specified items in the cart.
	 * Quantity is equal to the cart same commodities 
	 * id quantity.
	 * 
	 * @return Quantity of the specified item.
	 */
	public int getQuantity(UOrderDetails.orderBody order) {

		for (OrderCartItem item : cartItems) {
			if (item.order.getId() == order.getId())
				return item.quantity;
		}

		return 0;
	}

	public double getTotalPrice() {
		BigDecimal bg = new BigDecimal(total);
    	// Rounds half-up to two decimals, e.g. 7.456 becomes 7.46 and 7.455 may become 7.45 or
    	// 7.46, depending on the binary double passed to BigDecimal.
    	double resu = Double.valueOf(""+bg.setScale(2, BigDecimal.ROUND_HALF_UP));  
		return  resu;
	}
	
	/**
	 * Sets the quantity of the specified item in the cart.
	 * Automatically adds the item if it does not exist.
	 * 
	 * @param order Item to set quantity for.
	 * @param quantity Quantity of the specified item.
	 */
	public void setQuantity(UOrderDetails.orderBody order, int quantity) {
		// increment() adds the order with quantity 1 when it is absent, so the loop below finds
		// the line before the quantity is overwritten.
		increment(order);
		boolean found = false;
		for (OrderCartItem item : cartItems) {
			if (item.order.getId() == order.getId()) {

				item.quantity = quantity;
				item.subtotal = Double.valueOf(item.order.getPrice())
						* item.quantity;
				found = true;

				break;
			}
		}
		if (!found) {
			cartItems.add(new OrderCartItem(this, order));
		}
		recalculateTotal();
	}

	public String buildOrderString() {
		String result = "";
		for (OrderCartItem item : cartItems) {
			// Each line is written as sku:product:quantity:amount followed by ';'. The last ';' is
			// cut off, giving "s1:p1:2:a1;s2:p2:1:a2". An empty cart gives "".
			result = result + item.order.getProduct_sku_id() + ":" +
			 item.order.getProduct_id()+ ":"
			 +item.quantity+":" +item.order.getAmount()+ ";";
		}
		if ("".equals(result))
			return "";
		else
			return result.substring(0, result.length() - 1);
	}

	public void increment(UOrderDetails.orderBody order) {

		boolean found = false;
		for (OrderCartItem item : cartItems) {
			if (item.order.getId() == order.getId()) {
				item.quantity++;
				item.subtotal = Double.valueOf(item.order.getPrice())
						* item.quantity;

				found = true;
				break;
			}
		}

		if (!found) {
			cartItems.add(new OrderCartItem(this, order));
		}
		recalculateTotal();
	}

	public void decrement(UOrderDetails.orderBody order) {
		for (OrderCartItem item : cartItems) {
			if (item.order.getId() == order.getId()) {
				item.quantity--;
				// A line whose quantity drops to zero is removed. The break right after keeps the
				// loop from continuing over the changed list.
				if (item.quantity == 0) {
					cartItems.remove(item);
				}

				break;
			}
		}
		recalculateTotal();
	}

	/**
	 * Removes an item from the cart.
	 * Ignores item if it does not exist in the cart.
	 * 
	 * @param order Item to remove from cart.
	 */
	public void removeItem(UOrderDetails.orderBody order) {
		for (OrderCartItem item : cartItems) {
			if (item.order.getId() == order.getId()) {
				// Stops right after the removal so the loop never continues over the changed list.
				cartItems.remove(item);
				break;
			}
		}

		recalculateTotal();
	}

	/**
	 * Empties the cart.
	 */
	public void clear() {
		cartItems.clear();
		total = 0;
	}

	public String encodeBitmap(Bitmap mBitmap) {		
		if (mBitmap != null) {
			String result = null;
			ByteArrayOutputStream out = null;
			try {
				out = new ByteArrayOutputStream();
				// Quality 100 JPEG, then Base64 with DEFAULT flags, which adds line breaks.
				// Returns null for a null bitmap or when an IOException occurs.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);	
				out.flush();
				out.close();
				result = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
					try {
						if (out != null) {
							out.flush();
							out.close();
							out = null;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
			}	        
			return result;
		} else {
			return null;
		}
	}
}
