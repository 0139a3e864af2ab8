/*
 * Submit-button handler on the invoice creation screen; a tap calls the presenter's submit with
 * the activity's context.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceSubmitListener implements View.OnClickListener {

    final UInvoiceCreateActivity owner;

    InvoiceSubmitListener(UInvoiceCreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.submit(owner.context);
    }
}
