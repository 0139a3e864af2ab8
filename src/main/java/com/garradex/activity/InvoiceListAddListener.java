/*
 * Add-button handler on the invoice list: opens the invoice creation screen on top of the list,
 * passing no extras.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;

class InvoiceListAddListener implements View.OnClickListener {

    final UInvoiceListActivity owner;

    InvoiceListAddListener(UInvoiceListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.context, UInvoiceCreateActivity.class));
    }
}
