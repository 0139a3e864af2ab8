/*
 * Opens the invoice details screen for the invoice the list adapter reports as tapped.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.InvoiceItemClickListener;

class InvoiceListItemClickListener implements InvoiceItemClickListener {

    final UInvoiceListActivity owner;

    InvoiceListItemClickListener(UInvoiceListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void openInvoiceDetails(String InvoiceId) {
        Intent intent = new Intent(owner.context, UInvoiceDetailsActivity.class);
        // The id travels as a String extra under "InvoiceId"; any screen reading it must use this
        // exact key.
        intent.putExtra("InvoiceId", InvoiceId);
        owner.startActivity(intent);
    }
}
