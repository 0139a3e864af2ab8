/*
 * Keeps the order list. addOrder appends to whatever list is current, and setOrderList empties the
 * old list object before adopting the given one.
 */
package com.garradex.model;

import com.garradex.bean.UOrderBean;
import com.garradex.bean.UOrderBean.Order;
import com.garradex.view2.OrderStore;

import java.util.ArrayList;
import java.util.List;

public class UOrderModel implements OrderStore {

	private List<UOrderBean.Order> mOrderList = new ArrayList<UOrderBean.Order>();
	
	@Override
	public List<Order> getOrderList() {
		return mOrderList;
	}

	@Override
	public void addOrder(Order order) {
		mOrderList.add(order);

	}

	@Override
	public void setOrderList(List<Order> list) {
		// If the same list object is passed in, this clear empties it, and the model ends up
		// holding an empty list.
		mOrderList.clear();
		this.mOrderList = list;
		
	}

}
