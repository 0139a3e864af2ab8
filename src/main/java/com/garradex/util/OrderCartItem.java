package com.garradex.util;

import com.garradex.bean.UOrderDetails;

class OrderCartItem {

	/** The order. */
	public UOrderDetails.orderBody order;
	/** The sub total. */
	public double subtotal;

	/** The qty. */
	public int quantity;

	/** The cart. */
	final OrderCart cart;

	/**
	 * Instantiates a new order cart item.
	 * 
	 * @param cart
	 *            the cart
	 * @param order
	 *            the order
	 */
	public OrderCartItem(OrderCart cart, UOrderDetails.orderBody order) {
		this.cart = cart;
		this.order = order;
		// A new line starts at quantity 1, with a subtotal of one unit price, matching the first
		// increment.
		this.quantity = 1;
		this.subtotal = Double.valueOf(order.getPrice());
	}

}
