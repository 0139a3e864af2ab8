/*
 * Back-button handler for the invoice creation screen; a tap finishes that activity without
 * calling submit.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceCreateBackListener implements View.OnClickListener {

    final UInvoiceCreateActivity owner;

    InvoiceCreateBackListener(UInvoiceCreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
