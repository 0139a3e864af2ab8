package com.garradex.view2;

import com.garradex.bean.UInvoiceDetails;
import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * showInvoiceCodes and showInvoiceItems take the same item list, with no load-more flag.
 */
public interface InvoiceView extends BaseView {
    void showInvoiceCodes(List<UInvoiceDetails.Item> codes);

    void showInvoiceItems(List<UInvoiceDetails.Item> items);

    /**
     * Actions use the order detail ActionList type, which is shared with OrderInfoView.
     */
    void showActions(List<UOrderDetails.ActionList> orderActions);

    String getInvoiceId();

    void hideActions();

    void onConfirmFailed();

    void onConfirmSucceeded();
}
