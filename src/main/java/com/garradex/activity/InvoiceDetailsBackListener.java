/*
 * Back-button handler for the invoice details screen; a tap finishes the activity and sends no
 * invoice update.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceDetailsBackListener implements View.OnClickListener {

    final UInvoiceDetailsActivity owner;

    InvoiceDetailsBackListener(UInvoiceDetailsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
