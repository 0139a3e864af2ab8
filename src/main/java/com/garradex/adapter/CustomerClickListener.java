/*
 * Opens the detail screen for the customer that a list row was bound to, using the adapter's
 * context to start it.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.BCustomerDetailActivity;
import com.garradex.bean.BCustomerBean;

/**
 * Opens BCustomerDetailActivity for the bound customer; the detail screen looks it up by account.
 */
class CustomerClickListener implements View.OnClickListener {
    final CustomerListAdapter adapter;
    private final BCustomerBean.Customer customer;

    CustomerClickListener(CustomerListAdapter adapter, BCustomerBean.Customer customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BCustomerDetailActivity.class);
        // Only the account goes into the intent; no other customer field is passed.
        intent.putExtra("account", customer.getAccount());
        adapter.context.startActivity(intent);
    }
}
