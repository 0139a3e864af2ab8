/*
 * Holds a list of orders: replace it whole or add one order.
 */
package com.garradex.view2;

import com.garradex.bean.UOrderBean;

import java.util.List;

public interface OrderStore {
    List<UOrderBean.Order> getOrderList();
    void setOrderList(List<UOrderBean.Order> orderList);
    void addOrder(UOrderBean.Order order);
}
