package com.garradex.view2;

import com.garradex.bean.BCustomerBean;

import java.util.List;

/**
 * Pairs a getter and a setter for the customer list. It does not extend BaseView, so it has no
 * loading or empty-state methods.
 */
public interface CustomerListView {

    List<BCustomerBean.Customer> getBCustomerList();

    void setBCustomerList(List<BCustomerBean.Customer> customerBean);
}
