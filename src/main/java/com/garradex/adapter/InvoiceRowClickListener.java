package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UInvoice;

/**
 * Forwards a row tap to the adapter's listener with the invoice id.
 */
class InvoiceRowClickListener implements View.OnClickListener {
    final InvoiceListAdapter adapter;
    private final UInvoice.Invoice invoice;

    InvoiceRowClickListener(InvoiceListAdapter adapter, UInvoice.Invoice invoice) {
        this.adapter = adapter;
        this.invoice = invoice;
    }

    public void onClick(View v) {
        adapter.listener.openInvoiceDetails(invoice.id);
    }
}
