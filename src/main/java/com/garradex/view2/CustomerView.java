package com.garradex.view2;

import com.garradex.bean.BCustomerBean;

import java.util.List;

/**
 * Only adds logging of a loaded customer list to BaseView.
 */
public interface CustomerView extends BaseView {
    void logCustomers(List<BCustomerBean.Customer> customerList);
}
