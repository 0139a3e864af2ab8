/*
 * Extends BaseView for a paged invoice list with notice and tip messages.
 */
package com.garradex.view2;

import com.garradex.bean.UInvoice;

import java.util.List;

public interface InvoiceListView extends BaseView {
    void showInvoices(boolean isLoadMore, List<UInvoice.Invoice> invoiceList);

    void showInvoiceNotice(String message);

    void showInvoiceTip(String message);
}
