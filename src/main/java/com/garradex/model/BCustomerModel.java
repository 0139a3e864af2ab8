/*
 * Holds one customer list behind CustomerListStore. Setting a different list empties the
 * previously held list object before the new reference is adopted.
 */
package com.garradex.model;

import com.garradex.bean.BCustomerBean.Customer;
import com.garradex.view2.CustomerListStore;

import java.util.ArrayList;
import java.util.List;

public class BCustomerModel implements CustomerListStore {
	List<Customer> customers = new ArrayList<Customer>();

	@Override
	public List<Customer> getBCustomerList() {
		return customers;
	}

	@Override
	public void setBCustomerList(List<Customer> cs) {
		// The identity check keeps a list that is passed back in from being cleared. Any caller
		// still holding the old list sees it emptied.
		if (cs != customers) {
			customers.clear();
		}
		customers = cs;
	}
}
