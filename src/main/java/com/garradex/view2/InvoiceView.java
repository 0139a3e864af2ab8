package com.garradex.view2;

import com.garradex.bean.UInvoiceDetails;
import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * showInvoiceItems and appendInvoiceItems take the same item list, with no load-more flag.
 */
public interface InvoiceView extends BaseView {
    void showInvoiceItems(List<UInvoiceDetails.Item> items);

    void appendInvoiceItems(List<UInvoiceDetails.Item> items);

    /**
     * Actions use the order detail ActionList type, which is shared with OrderInfoView.
     */
    void showActions(List<UOrderDetails.ActionList> orderActions);

    String getInvoiceNo();

    void hideInvoiceLoading();

    void refreshInvoice();

    void submitInvoice();
}
