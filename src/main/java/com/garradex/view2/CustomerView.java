package com.garradex.view2;

import com.garradex.bean.BCustomerBean;

import java.util.List;

/**
 * Only adds customer list display to BaseView.
 */
public interface CustomerView extends BaseView {
    void showCustomers(List<BCustomerBean.Customer> customerList);
}
