/*
 * Back-button handler for the invoice list screen; tapping it just finishes that activity.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceListBackListener implements View.OnClickListener {

    final UInvoiceListActivity owner;

    InvoiceListBackListener(UInvoiceListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
