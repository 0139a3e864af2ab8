package com.garradex.view2;

import com.garradex.bean.BCustomerBean;

import java.util.List;

/**
 * Holds the customer list apart from any view, with a getter and a setter.
 */
public interface CustomerListStore {

    List<BCustomerBean.Customer> getBCustomerList();

    void setBCustomerList(List<BCustomerBean.Customer> customers);
}
