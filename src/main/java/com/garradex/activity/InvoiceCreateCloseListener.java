/*
 * Close-button handler for the invoice creation screen; like the back handler, a tap just finishes
 * the activity.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceCreateCloseListener implements View.OnClickListener {

    final UInvoiceCreateActivity owner;

    InvoiceCreateCloseListener(UInvoiceCreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
