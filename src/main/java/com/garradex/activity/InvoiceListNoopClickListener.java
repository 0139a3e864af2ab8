/*
 * Click handler for the invoice list screen whose onClick is empty, so taps it receives have no
 * effect.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceListNoopClickListener implements View.OnClickListener {

    final UInvoiceListActivity owner;

    InvoiceListNoopClickListener(UInvoiceListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
