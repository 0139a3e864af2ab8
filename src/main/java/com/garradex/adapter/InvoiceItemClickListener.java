package com.garradex.adapter;

/**
 * Receives the id of the invoice row the user tapped.
 */
public interface InvoiceItemClickListener {
    void openInvoiceDetails(String InvoiceId);
}
